/*
 * Static settings and the signed-in user's fields, which screens read directly.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

/**
 * The signed-in user (set by sign-in, which is not part of this code) and the user API's address.
 */
public class MyConfig {

    /**
     * Starts as "" so that userName.equals calls work before sign-in.
     */
    public static String userName = "";
    public static String nickName = "";
    public static String headicon = "";
    public static String HttpCodeUrl = "http://conf.yunshang.example/App_Config/app/HttpCode";
}
