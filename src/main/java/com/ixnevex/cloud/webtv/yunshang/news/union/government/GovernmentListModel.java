/*
 * Loads the sub-sections of a government section and turns the server reply into at most one
 * presenter call. A usable list goes to setDatas, and every other outcome goes to setError with a
 * kind code. The presenter given to the constructor receives every result, so it must exist before
 * getDatas is called.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;


import okhttp3.Call;

public class GovernmentListModel implements GovernmentListContract.GovernmentListModel {

    private GovernmentListPresenter mPresenter;

    public GovernmentListModel(GovernmentListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDatas(String sectionId) {
        // type is fixed at 0 here, while the detail screen asks the same endpoint with type 1.
        OkHttpUtils
                .get()
                .url("http://conf.newsapp.example/App_Config/news/subSection")
                .addParams("siteId", "39")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "0")
                .addParams("setions", sectionId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A call cancelled through its context tag also lands in onError. Skipping
                        // it keeps a deliberate cancel from showing the network error, kind 0.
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
                                mPresenter.setDatas(response.getData());
                            }else{
                                mPresenter.setError(2,"暂无任何内容！");
                            }
                        }else if(response.getCode()==202){
                            mPresenter.setError(2,"暂无任何内容！");
                        }else{
                            mPresenter.setError(1,"解析出错，加载失败！");
                        }
                    }
                });
    }
}
