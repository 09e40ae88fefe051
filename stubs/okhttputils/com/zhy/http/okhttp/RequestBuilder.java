// Stand-in for OkHttpUtils 2.x: one builder for its GET, form POST and byte POST requests.
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Unlike the OkHttpUtils builders, this one has no header or id setters, so every callback gets id
 * 0.
 */
public class RequestBuilder {

    private final boolean isGet;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;
    private Object tag;
    private byte[] content;
    private MediaType mediaType;

    RequestBuilder(boolean isGet) {
        this.isGet = isGet;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestBuilder content(byte[] content) {
        this.content = content;
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (isGet) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            params.forEach(query::addQueryParameter);
            return new RequestCall(builder.url(query.build()).build());
        }
        if (content != null) {
            return new RequestCall(builder.url(url).post(RequestBody.create(mediaType, content)).build());
        }
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        return new RequestCall(builder.url(url).post(form.build()).build());
    }
}
