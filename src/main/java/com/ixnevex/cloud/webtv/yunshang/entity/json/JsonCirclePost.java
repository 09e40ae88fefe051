/*
 * A concrete subclass, so Gson resolves data as List<CirclePost> through the extends clause.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.CirclePost;

import java.util.List;

public class JsonCirclePost extends JsonData<List<CirclePost>> {
}
