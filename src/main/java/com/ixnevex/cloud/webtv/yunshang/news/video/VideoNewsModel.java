/*
 * Backs the video news screen with five independent network actions: fetching the article detail,
 * adding it to or removing it from the user's favourites, posting a comment and recording a view
 * count. Each method sends one asynchronous request tagged with the app context, returns
 * immediately and later calls back into the shared presenter; nothing is cached here. Every
 * request carries ChannelConfig.SITE_NAME and siteId "39". The user-scoped calls read the static
 * MyConfig.userName when the request is built, so they send whatever value it holds at that
 * moment.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNormalNews;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VideoNewsModel implements VideoNewsContract.VideoNewsModel {

    private VideoNewsPresenter mPresenter;

    public VideoNewsModel(VideoNewsPresenter mPresenter) {
        this.mPresenter=mPresenter;
    }

    @Override
    public void getDetail(String newsId) {
        OkHttpUtils
                .get()
                .url("http://conf.yunshang.example/App_Config/news/commonNews")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", "39")
                .addParams("newsId", newsId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNormalNews>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls report nothing; only real failures reach the presenter,
                        // as error kind 0.
                        if (!call.isCanceled()) {
                            Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNormalNews response, int id) {
                        // A 200 response passes getData to setDetail as is, with no null or empty
                        // check as the list models do; 202 maps to kind 2 and any other code to
                        // kind 1.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void collect(String newsId) {
        // Favourite actions go through the shared HttpCodeUrl endpoint, with the action chosen by
        // the method parameter and the article sent as articleID.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "collectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(39))
                .addParams("articleID", newsId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled favourite request is not silent here: it calls the presenter's
                // cancelCollect, while a real failure calls collectError.
                if (!call.isCanceled()) {
                    Log.i("@@收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                    mPresenter.collectError("网络异常，请稍后重试！");
                } else {
                    mPresenter.cancelCollect();
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("@@收藏", response);
                // Success is judged only by whether the raw response text contains SUCCESS. The
                // body is not parsed, so any other text, including an error page, counts as a
                // failure.
                if (response.contains("SUCCESS")) {
                    mPresenter.collectSuccess("成功收藏");
                } else {
                    mPresenter.collectError("收藏失败，请稍后重试！");
                }
            }
        });
    }

    @Override
    public void cancelCollect(String newsId) {
        // Mirrors collect with method deleteCollectArticle. Results go to cancelCollectSuccess or
        // cancelCollectError, and a cancelled call likewise ends in cancelCollect.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "deleteCollectArticle")
                .addParams("userName", MyConfig.userName)
                .addParams("siteId", String.valueOf(39))
                .addParams("articleID", newsId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    Log.i("@@取消收藏出错", e.getMessage() == null ? "空" : e.getMessage());
                    mPresenter.cancelCollectError("网络异常，请稍后重试!");
                } else {
                    mPresenter.cancelCollect();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("@@取消收藏", response);
                if (response.contains("SUCCESS")) {
                    mPresenter.cancelCollectSuccess();
                } else {
                    mPresenter.cancelCollectError("取消失败，请稍后重试！");
                }
            }
        });
    }

    @Override
    public void sendComment(String title, String catalogId, String type, String id, String commentUser, String content) {
        // Comments go out as a POST form to HttpCodeUrl. The ip field is always the loopback
        // literal, and logo is whatever MyConfig.headicon holds when the request is built.
        OkHttpUtils
                .post()
                .url(MyConfig.HttpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(39))
                .addParams("Title", title)
                .addParams("catalogId", catalogId)
                .addParams("catalogType", type)
                .addParams("articleId", id)
                .addParams("commentUser", commentUser)
                .addParams("content", content)
                .addParams("ip", "127.0.0.1")
                .addParams("logo", MyConfig.headicon)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in getDetail, a cancelled send is silent and produces no sendError.
                        if (!call.isCanceled()) {
                            Log.e("error_sendmsg", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.sendError("网络异常，跟帖失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A SUCCESS reply only means the comment was accepted; the message shown
                        // to the user says it still awaits review.
                        if (response.contains("SUCCESS")) {
                            mPresenter.sendSuccess("跟帖成功，等待审核!");
                        } else {
                            mPresenter.sendError("跟帖失败，请稍后重试!");
                        }
                    }
                });
    }

    @Override
    public void count(String newsId) {
        // Fire-and-forget view counter: neither callback touches the presenter, so a failure
        // leaves only a log line.
        OkHttpUtils
                .get()
                .url("http://conf.yunshang.example/App_Config/news/NewsCount")
                .addParams("newsId", newsId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(39))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_count", e.getMessage() == null ? "null" : e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a null body counts as a failure here; any non-null text, even an
                        // error message, is logged as a successful count.
                        if (response == null) {
                            Log.e("error_count", "新闻点击数返回为空！");
                        } else {
                            Log.i("success_count", "点击数统计成功！");
                        }
                    }
                });
    }
}
