/*
 * Logs each request line and, after the call returns, the status, URL and any text or JSON body.
 * With level NONE, the default, it logs nothing.
 */
package com.calbero.ebike.net.intercepter;

import com.calbero.ebike.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络日志：打印请求行和响应体（peekBody，不消费响应）
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    private static final long MAX_BODY = 1024 * 1024;

    public enum Level {NONE, BODY}

    private Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        LogUtil.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        MediaType type = response.body().contentType();
        String body = type != null && ("text".equals(type.type()) || "json".equals(type.subtype()))
                ? response.peekBody(MAX_BODY).string() : "(binary)";
        LogUtil.d(TAG, "<-- " + response.code() + " " + request.url() + "\n" + body);
        return response;
    }
}
