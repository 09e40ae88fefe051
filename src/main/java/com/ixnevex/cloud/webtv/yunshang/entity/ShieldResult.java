/*
 * Two flags from a shield check; a flag missing from the JSON stays false.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

public class ShieldResult {

    private boolean defriend;
    private boolean gag;

    public boolean isDefriend() {
        return defriend;
    }

    public boolean isGag() {
        return gag;
    }
}
