/*
 * Adds the stored token as the Authorization header on every outgoing request; with no token the
 * request goes out unchanged.
 */
package com.calbero.ebike.net.intercepter;

import android.text.TextUtils;

import com.calbero.ebike.util.ContextUtil;
import com.calbero.ebike.util.SpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求带上登录 token（已存为 "Bearer xxx"）
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SpUtil.getString(ContextUtil.getContext(), "token", "");
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any Authorization value the request already had, and the stored
            // string is sent as is.
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}
