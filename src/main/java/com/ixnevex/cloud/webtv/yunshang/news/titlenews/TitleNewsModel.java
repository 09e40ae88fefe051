/*
 * Reports one view of a news item to the count service with a single GET request that no caller
 * waits on. The reply is only logged and nothing is passed back or on to the presenter, so count
 * can be called freely and a failure never changes what the screen shows.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TitleNewsModel implements TitleNewsContract.TitleNewsModel{

    private TitleNewsPresenter mPresenter;

    public TitleNewsModel(TitleNewsPresenter presenter){
        this.mPresenter=presenter;
    }

    @Override
    public void count(String newsId) {
        // The query carries the item id, the configured site name and a fixed site id of 39. The
        // request is tagged with the shared app context so that cancelling by that tag stops it.
        OkHttpUtils
                .get()
                .url("http://conf.newsapp.example/App_Config/news/NewsCount")
                .addParams("newsId", newsId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(39))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(!call.isCanceled()){
                        Log.e("error_http",""+e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if(response.getCode()==200){
                            Log.i("count","count success");
                        }else{
                            Log.i("count","count error");
                        }
                    }
                });
    }
}
