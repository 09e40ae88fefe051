/*
 * An eagerly created single instance holds one Context field, shared process-wide through
 * getInstance.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

/**
 * Holds the application context, set by the Application class.
 */
public class ContextUtilts {

    private static final ContextUtilts INSTANCE = new ContextUtilts();
    private Context mContext;

    public static ContextUtilts getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null until setmContext has been called.
     */
    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context context) {
        mContext = context;
    }
}
