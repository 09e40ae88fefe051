/*
 * Submits a meeting post for a street and fetches an upload token, and both report back to the
 * presenter. addMeeting sends a plain form POST built from its arguments plus the user fields held
 * in MyConfig. getToken encrypts its request body with a key built around a millisecond timestamp
 * that also travels in the URL, and DeCodeGenericsCallback decrypts the reply with that same key.
 * The isUpload flag is only passed through, so the presenter gets it back unchanged with either
 * outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class AddMeetingModel implements AddMeetingContract.AddMeetingModel {

    private AddMeetingPresenter mPresenter;

    public AddMeetingModel(AddMeetingPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void addMeeting(String streetId, String content, String type, String imagesURL) {
        // The map is rebuilt on every call, so the user fields reflect MyConfig at the moment of
        // submitting.
        HashMap<String, String> map = new HashMap<>();
        map.put("streetId", streetId);
        map.put("content", content);
        map.put("type", type);
        map.put("userName", MyConfig.userName);
        map.put("nickName", MyConfig.nickName);
        map.put("userAvatar", MyConfig.headicon);
        // images is added only when type is the string 2. For any other type, imagesURL is dropped
        // even when it is non-null.
        if("2".equals(type)) map.put("images", imagesURL);

        // All three timeouts are 180000 ms, which is three minutes, far longer than the other
        // requests here.
        OkHttpUtils.post()
                .url("http://livenewsapi.media.example/metting/add")
                .params(map)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .connTimeOut(180000)
                .readTimeOut(180000)
                .writeTimeOut(180000)
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.addError("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Only code 200 counts as success; every other code gives the same
                        // parse-failure message.
                        if(response.getCode() == 200){
                            mPresenter.addSuccess("提交成功！");
                        }else {
                            mPresenter.addError("解析异常，提交失败！");
                        }
                    }
                });
    }

    @Override
    public void getToken(final boolean isUpload) {
        // The pattern yields a 17-digit string down to the millisecond. A new formatter is made
        // per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String currentData = sdf.format(new Date());
        // the request body is encrypted with a key built around the timestamp
        final String codeKey = "<KEY_PREFIX>" + currentData + "<KEY_SUFFIX>";
        // The URL and codeKey are built from the one formatted value, so the timestamp in the
        // query string always equals the one inside the key.
        String url = "http://societyapi.media.example/api?timestamp=" + currentData;

        // The body is a fixed parameter string for siteId 39 and the getUpToken method, encrypted
        // and sent as bytes with a JSON media type.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance(). getmContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=39&method=getUpToken"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call skips getTokenError, so the presenter is not told about
                        // a request it dropped.
                        if (!call.isCanceled()) {
                            mPresenter.getTokenError(isUpload);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        // Code 200 passes the data on with the original isUpload flag. Any other
                        // code, like a transport failure, calls getTokenError with that same flag.
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData(), isUpload);
                        } else {
                            mPresenter.getTokenError(isUpload);
                        }
                    }
                });
    }
}
