/*
 * Fixes T to String, for a reply whose data is one string.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

public class JsonUpToken extends JsonData<String> {
}
