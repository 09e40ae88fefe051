/*
 * Fixes T to NewsDetail, so Gson parses data as one news item.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsDetail;

public class JsonNormalNews extends JsonData<NewsDetail> {
}
