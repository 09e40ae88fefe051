/*
 * Loads the sub-section list for one section from the config server and reports the outcome to the
 * presenter passed to the constructor. getData sends an asynchronous GET and returns at once. The
 * callback then calls either setData or setError with a numeric kind: 0 for a network failure, 1
 * for an unrecognised response code and 2 for no content.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;


import okhttp3.Call;

public class Town2ListModel implements Town2ListContract.Town2ListModel {
    private Town2ListPresenter mPresenter;

    public Town2ListModel(Town2ListPresenter mPresenter) {
        this.mPresenter=mPresenter;
    }

    @Override
    public void getData(String sectionId) {
        // The request is tagged with the app context from ContextUtilts, and siteId is always the
        // literal "39".
        OkHttpUtils
                .get()
                .url("http://conf.yunshang.example/App_Config/news/subSection")
                .addParams("siteId", "39")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sectionId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped entirely, so the presenter gets no error for
                        // it; only real failures become kind 0.
                        if (!call.isCanceled()) {
                            // Concatenating with "" turns a null exception message into the text
                            // "null" before logging.
                            Log.e("error_http", e.getMessage() + "");
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if (response.getCode() == 200) {
                            // Code 200 with a null or empty list ends in kind 2, the same as code
                            // 202, so setData is only ever called with at least one item.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
