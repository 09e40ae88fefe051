/*
 * A site name constant; as a static final String it is inlined into callers at compile time.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

public class ChannelConfig {

    public static final String SITE_NAME = "yunshang";
}
