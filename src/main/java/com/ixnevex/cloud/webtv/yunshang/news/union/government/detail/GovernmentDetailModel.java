/*
 * Backs a government detail screen by loading four independent parts: a top carousel, the middle
 * sub-section list, bottom recommendations and meeting-room data. Each getter starts its own
 * asynchronous GET and reports through its own presenter entry points, so parts can arrive in any
 * order and one part failing does not stop the others. The only shared state is the presenter from
 * the constructor. Three requests carry the site name and a context tag, while the meeting-room
 * request goes to a different host and carries neither.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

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

public class GovernmentDetailModel implements GovernmentDetailContract.GovernmentDetailModel{

    private GovernmentDetailPresenter mPresenter;

    public GovernmentDetailModel(GovernmentDetailPresenter presenter){
        this.mPresenter=presenter;
    }

    /**
     * Carousel loader whose errors reach setTopError with a message only and no kind code.
     */
    @Override
    public void getTop(String sections) {
        OkHttpUtils
                .get()
                .url("http://conf.newsapp.example/App_Config/app/sectionsTop")
                .addParams("siteId", "39")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls skip setTopError, so a cancel by tag does not post a
                        // carousel error.
                        if(!call.isCanceled()){
                        Log.e("error_http",""+e.getMessage());
                        mPresenter.setTopError("网络异常，加载轮播失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // The reply code is not checked here. The carousel is shown whenever the
                        // list is non-empty, and a null or empty list gives setTopError.
                        if(response.getData()!=null&&response.getData().size()>0){
                            //设置数据
                            mPresenter.setTop(response.getData());
                        }else{
                            mPresenter.setTopError("error or no data!");
                        }
                    }
                });
    }

    @Override
    public void getMiddle(String sections) {
        // Same endpoint as the government list but with type 1, and results go to setMiddle
        // instead of setDatas.
        OkHttpUtils
                .get()
                .url("http://conf.newsapp.example/App_Config/news/subSection")
                .addParams("siteId", "39")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions",sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!call.isCanceled()){
                        Log.e("error_http",""+e.getMessage());
                        mPresenter.setError(0,"网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if(response.getCode()==200){
                            if(response.getData()!=null&&response.getData().size()>0){
                                //设置数据
                                mPresenter.setMiddle(response.getData());
                            }else{
                                mPresenter.setError(2,"暂无任何内容！");
                            }
                        }
                        else if(response.getCode()==202){
                            mPresenter.setError(2,"暂无任何内容！");
                        }
                        else{
                            mPresenter.setError(1,"解析出错，加载失败！");
                        }
                    }
                });
    }

    /**
     * Recommended content for a catalog. Bottom error kinds differ from setError: 0 is a 200 reply
     * without data, and 1 is any other code or a network error.
     */
    @Override
    public void getBottom(String sections) {
        // The sections argument is sent to the town endpoint as catalogID.
        OkHttpUtils
                .get()
                .url("http://conf.newsapp.example/App_Config/app/town")
                .addParams("siteId", "39")
                .addParams("tagName",ChannelConfig.SITE_NAME)
                .addParams("catalogID",sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnionRec>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!call.isCanceled()){
                        Log.e("error_http",""+e.getMessage());
                        mPresenter.setBottomError(1,"网络异常，加载推荐内容失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnionRec response, int id) {
                        // The code is checked first. A 200 with three entries goes to setBottom, a
                        // 200 with none gives kind 0, and a 202 gives kind 1, unlike the middle
                        // list, where 202 gives kind 2.
                        if(response.getCode()==200){
                            if(response.getData()!=null&&response.getData().size()>0){
                                //设置数据
                                mPresenter.setBottom(response.getData());
                            }else{
                                //没有数据也认为是错误信息
                                mPresenter.setBottomError(0,"error or no data!");
                            }
                        }else{
                            mPresenter.setBottomError(1,"error or no data!");
                        }
                    }
                });
    }

    /**
     * Meeting-room lookup for one catalog, reported through getMeetingSuccess or getMeetingError,
     * neither of which takes a message or kind.
     */
    @Override
    public void getMeetingRoom(String catalogId) {
        // No tag is attached and no site name is sent, so cancelling by the context tag does not
        // reach this call. onError also has no isCanceled check, so every failure, a cancel
        // included, goes to getMeetingError.
        OkHttpUtils
                .get()
                .url("http://livenewsapi.newsapp.example/metting/street")
                .addParams("siteId", "39")
                .addParams("catalogId",catalogId)
                .build()
                .execute(new GenericsCallback<JsonMeetingRoom>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",""+e.getMessage());
                        mPresenter.getMeetingError();
                    }

                    @Override
                    public void onResponse(JsonMeetingRoom response, int id) {
                        // Success needs both code 200 and non-null data, so an empty but non-null
                        // data value still goes to getMeetingSuccess.
                        if(response.getCode()==200&&response.getData()!=null){
                            mPresenter.getMeetingSuccess(response.getData());
                        }else{
                            mPresenter.getMeetingError();
                        }
                    }
                });
    }

}
