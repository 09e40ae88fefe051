/*
 * Fetches the items under a special-topic section and reports the outcome to the presenter set in
 * the constructor. The request uses the same endpoint and parameters as the government list, with
 * type 0. The reply is sorted into setDatas or one of three setError kinds.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;


import okhttp3.Call;

public class SpecialListModel implements SpecialListContract.SpecialModel {

    private SpecialListPresenter mPresenter;

    public SpecialListModel(SpecialListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDatas(String sectionId) {
        // Tagged with the app context so the request can be cancelled by that tag.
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
                        // Cancelled calls are ignored, and only real failures reach the presenter
                        // as kind 0.
                        if(!call.isCanceled()){
                        Log.e("error_http",""+e.getMessage());
                        mPresenter.setError(0,"网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // A 200 with a null or empty list and a 202 both give kind 2, and codes
                        // such as 500 give kind 1. Data reaches setDatas only when the list has at
                        // least one entry.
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
