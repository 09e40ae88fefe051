/*
 * Stores the application as ContextUtilts' context when the process starts, before any screen is
 * created.
 */
package com.ixnevex.cloud.webtv.yunshang;

import android.app.Application;

import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtilts.getInstance().setmContext(this);
    }
}
