/*
 * Sends a report about a circle object on behalf of the current user and tells the presenter how
 * it went. It builds a per-request key from a millisecond timestamp and encrypts a form-style
 * parameter string with DESedeUtil under that key. It then posts the encrypted bytes and passes
 * the server's BaseBean reply back through the presenter given at construction. Each request ends
 * in exactly one complainSuccess or complainError call, unless the call was cancelled.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.complain;

import android.net.Uri;
import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleComplainModel implements CircleComplainContract.ComplainModel {

    /**
     * The only receiver of results. It is set once in the constructor and read from the
     * asynchronous callbacks.
     */
    private CircleComplainPresenter mPresenter;

    public CircleComplainModel(CircleComplainPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void doComplain(String objectId, String dstUsername, String type, String content) {

        // Gives a 17-digit stamp: year, month, day, hour, minute and second, then milliseconds.
        // The key and the URL query must both use this one value, so it is computed once.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        // The per-request key is the timestamp with fixed text on both sides. The callback below
        // is handed the same reqKey that encrypts the body.
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;

        // Only the free-text content goes through Uri.encode, so an & or = typed by the user
        // cannot split the parameter string. The ids and names are appended as they are passed in.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39"
                        + "&method=" + "report"
                        + "&username=" + MyConfig.userName
                        + "&objectId=" + objectId
                        + "&type=" + type
                        + "&content=" + Uri.encode(content)
                        + "&dstUsername=" + dstUsername))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A cancelled call, such as one dropped through its context tag, ends
                        // silently and the presenter hears nothing.
                        if (call.isCanceled()) {
                            return;
                        }
                        Log.e("error_http", null == e.getMessage() ? "null" : e.getMessage());
                        mPresenter.complainError("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean bean, int i) {
                        if (200 == bean.getCode()) {
                            mPresenter.complainSuccess("举报成功！");
                        } else {
                            // Any code other than 200 is turned into user-facing text by
                            // LoginUtils.getCircleMessage.
                            mPresenter.complainError(LoginUtils.getCircleMessage(bean.getCode()));
                        }
                    }
                });
    }
}
