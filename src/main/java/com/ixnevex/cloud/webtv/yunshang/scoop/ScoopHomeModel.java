/*
 * Feeds the scoop home screen with two lists from the live-news API: the topic plates, and the
 * paged list of broke items, optionally filtered by topic. Both methods send an untagged
 * asynchronous GET and report through the presenter with numeric error kinds. Each kind depends on
 * whether the call is a first load or a follow-up, so the presenter can tell a failed first screen
 * apart from a failed refresh or page.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopTopic;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ScoopHomeModel implements ScoopHomeContract.ScoopHomeModel {

    private ScoopHomePresenter mPresenter;

    public ScoopHomeModel(ScoopHomePresenter mPresenter) {
        this.mPresenter=mPresenter;
    }

    @Override
    public void getTopic(boolean isFirst) {
        OkHttpUtils
                .get()
                .url("http://livenewsapi.yunshang.example/plate/list")
                .addParams("siteId", "39")
                .build()
                .execute(new GenericsCallback<JsonScoopTopic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() + "");
                        // isFirst picks the kind for network failures: 0 on the first load and 1
                        // otherwise. Unrecognised codes follow the same split with 4 and 5.
                        if (isFirst) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopTopic response, int id) {
                        if (response.getCode() == 200) {
                            // An empty list with code 200 gives kind 2, while code 202 gives kind
                            // 3, so the two no-content cases can be told apart.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setTopic(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(3, "暂无任何内容话题！");
                        } else {
                            if (isFirst) {
                                mPresenter.setError(4, "解析出错，加载失败！");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void getDatas(String username, String topicId,String brokeId) {
        // Parameters go into a map because plateId is only added for some topics; the map is then
        // handed to the request builder in one go.
        final HashMap<String, String> params = new HashMap<>();
        final boolean isLoadMore;

        // brokeId "0" requests the first page; any other id loads more after it
        if ("0".equals(brokeId)) {
            isLoadMore = false;
        } else {
            isLoadMore = true;
        }

        params.put("userName", username);
        // topicId "-1" means no topic filter
        if (!"-1".equals(topicId)) {
            params.put("plateId", topicId);
        }
        // brokeId is sent unchanged, including "0", so the server receives the same cursor that
        // decided isLoadMore.
        params.put("brokeId", brokeId);
        params.put("siteId", "39");

        OkHttpUtils
                .get()
                .url("http://livenewsapi.yunshang.example/broke/list")
                .params(params)
                .build()
                .execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() + "");
                        // Network failures are kind 0 when loading more and 1 on a first page.
                        // This is the reverse of getTopic, where 0 means the first load.
                        if (isLoadMore) {
                            mPresenter.setDataError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setDataError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setDatas(response.getData(), isLoadMore);
                            } else {
                                // An empty page and code 202 are handled alike: kind 2 with "no
                                // more" while paging, and kind 3 on the first page. For example,
                                // brokeId "57" returning an empty list yields setDataError(2, "no
                                // more"), while brokeId "0" returning the same yields kind 3.
                                if (isLoadMore) {
                                    mPresenter.setDataError(2, "no more");
                                } else {
                                    mPresenter.setDataError(3, "暂无任何相关内容！");
                                }
                            }
                        } else if (response.getCode() == 202) {
                            if (isLoadMore) {
                                mPresenter.setDataError(2, "no more");
                            } else {
                                mPresenter.setDataError(3, "暂无任何相关内容！");
                            }
                        } else {
                            // Any other response code becomes kind 4 when loading more and 5 on a
                            // first page.
                            if (isLoadMore) {
                                mPresenter.setDataError(4, "加载失败！");
                            } else {
                                mPresenter.setDataError(5, "加载失败！");
                            }
                        }
                    }
                });
    }
}
