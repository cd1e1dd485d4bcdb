/*
 * Converts Retrofit bodies: fastjson JSONObject request bodies are written with fastjson as JSON,
 * other types go to an inner Gson factory in both directions, and raw ResponseBody results are
 * declined here.
 */
package com.calbero.ebike.net.convert;

import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson 转换：请求体转 JSON（fastjson 的 JSONObject 用其自身序列化），响应转为所需类型
 */
public class HttpCovertFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final GsonConverterFactory gson = GsonConverterFactory.create();

    public static HttpCovertFactory create() {
        return new HttpCovertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // ResponseBody（下载 apk）交给 Retrofit 内置转换
        if (type == ResponseBody.class) {
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // looks to other converters.
            return null;
        }
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Matches the exact class only; subclasses of JSONObject go to Gson.
        if (type == JSONObject.class) {
            // The media type names UTF-8, so the JSON string is encoded as UTF-8 bytes.
            return (Converter<JSONObject, RequestBody>) body -> RequestBody.create(JSON, body.toJSONString());
        }
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
