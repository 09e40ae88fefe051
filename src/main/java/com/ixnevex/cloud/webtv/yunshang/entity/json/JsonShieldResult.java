/*
 * Fixes T to ShieldResult, so Gson parses data into the two flags.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.entity.ShieldResult;

public class JsonShieldResult extends JsonData<ShieldResult> {
}
