/*
 * The code and message that every reply carries; there are no setters, because Gson fills the
 * fields by reflection.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * The frame of every reply: a code and its message.
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
