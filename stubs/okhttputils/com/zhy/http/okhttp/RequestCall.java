// Stand-in for OkHttpUtils 2.x: runs a request on OkHttp, parses the reply off the main thread and
// reports on the main looper; a reply that is not 2xx is an error.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final OkHttpClient.Builder client = OkHttpUtils.CLIENT.newBuilder();

    RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        client.connectTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        client.readTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        client.writeTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * Unlike OkHttpUtils, a null callback is not swapped for a default one, and no before or after
     * hook is called.
     */
    public <T> void execute(Callback<T> callback) {
        client.build().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.deliver(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        throw new IOException("request failed, response code is " + reply.code());
                    }
                    T result = callback.parseNetworkResponse(reply, 0);
                    OkHttpUtils.deliver(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    OkHttpUtils.deliver(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
