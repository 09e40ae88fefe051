/*
 * Loads the four independent blocks of a town detail screen: a top carousel, the sub-section list,
 * recommended content and the street's meeting room. Each method sends one GET for a catalog id
 * and maps its outcome to its own pair of presenter calls, so one block failing does not trigger
 * another block's callbacks. getMiddle alone uses the shared setError with kinds 0, 1 and 2. The
 * top and bottom blocks have their own error calls, and the meeting room has a no-argument error.
 * The methods share no state beyond mPresenter and can be called in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMeetingRoom;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnionRec;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;


import okhttp3.Call;

public class TownDetailModel implements TownDetailContract.TownDetailModel {

    private TownDetailPresenter mPresenter;

    public TownDetailModel(TownDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getTop(String catalogId) {
        // For the carousel, success depends only on a non-null, non-empty data list; the response
        // code is not read.
        OkHttpUtils.get()
                .url("http://conf.media.example/App_Config/app/sectionsTop")
                .addParams("siteId", "39")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", catalogId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", "" + e.getMessage());
                            mPresenter.setTopError("网络异常，加载轮播失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather notGather, int id) {
                        if (notGather.getData() != null && notGather.getData().size() > 0) {
                            mPresenter.setTop(notGather.getData());
                        } else {
                            // Null and empty lists share one error, with a fixed English message.
                            mPresenter.setTopError("error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getMiddle(String catalogId) {
        // Sends the same query as SpecialDetailModel.getSecitons with type 1, but the list goes to
        // setMiddle.
        OkHttpUtils.get()
                .url("http://conf.media.example/App_Config/news/subSection")
                .addParams("siteId", "39")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", catalogId)
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion unionTop, int id) {
                        if (unionTop.getCode() == 200) {
                            if (unionTop.getData() != null && unionTop.getData().size() > 0) {
                                mPresenter.setMiddle(unionTop.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (unionTop.getCode() == 202) {
                            // Code 202 is treated the same as a 200 with no items, and both give
                            // kind 2.
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getBottom(String catalogId) {
        // Recommended content is keyed by catalogID, while the other town requests use sections or
        // setions.
        OkHttpUtils.get()
                .url("http://conf.media.example/App_Config/app/town")
                .addParams("siteId", "39")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("catalogID", catalogId)
                .build()
                .execute(new GenericsCallback<JsonUnionRec>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.setBottomError(1, "网络异常，加载推荐内容失败！");
                    }

                    @Override
                    public void onResponse(JsonUnionRec jsonUnionRec, int id) {
                        // setBottomError gets 0 only for a 200 with a null or empty list.
                        // Transport failures and other codes both pass 1, so code 500 gives
                        // setBottomError(1, ...).
                        if (jsonUnionRec.getCode() == 200) {
                            if (jsonUnionRec.getData() != null && jsonUnionRec.getData().size() > 0) {
                                mPresenter.setBottom(jsonUnionRec.getData());
                            } else {
                                mPresenter.setBottomError(0, "error or no data!");
                            }
                        } else {
                            mPresenter.setBottomError(1, "error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getMeetingRoom(String catalogId) {
        // The meeting room request goes to a different host and sends no tagName, only siteId and
        // catalogId.
        OkHttpUtils.get()
                .url("http://livenewsapi.media.example/metting/street")
                .addParams("siteId", "39")
                .addParams("catalogId", catalogId)
                .build()
                .execute(new GenericsCallback<JsonMeetingRoom>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.getMeetingError();
                    }

                    @Override
                    public void onResponse(JsonMeetingRoom jsonMeetingRoom, int id) {
                        // Unlike the list calls, any non-null data counts as success whatever it
                        // contains. Only a non-200 code or null data reaches getMeetingError.
                        if (jsonMeetingRoom.getCode() == 200 && jsonMeetingRoom.getData() != null) {
                            mPresenter.getMeetingSuccess(jsonMeetingRoom.getData());
                        } else {
                            mPresenter.getMeetingError();
                        }
                    }
                });
    }
}
