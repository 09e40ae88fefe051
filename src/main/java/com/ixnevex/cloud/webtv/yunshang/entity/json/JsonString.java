/*
 * Fixes T to String, for replies whose data is a bare string.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

public class JsonString extends JsonData<String> {
}
