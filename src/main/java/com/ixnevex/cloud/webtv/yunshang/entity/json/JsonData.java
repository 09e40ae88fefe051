/*
 * Adds a data payload of type T to the reply's code and message.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

/**
 * A reply with data of type T.
 */
public class JsonData<T> extends BaseBean {

    private T data;

    public T getData() {
        return data;
    }
}
