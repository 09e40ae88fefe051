/*
 * Fixes JsonData's T to CircleTopic, so Gson parses data as one topic.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleTopic;

public class JsonCircleDetail extends JsonData<CircleTopic> {
}
