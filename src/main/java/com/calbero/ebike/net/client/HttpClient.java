/*
 * Builds one shared Retrofit instance on first use and creates API service proxies from it. The
 * underlying OkHttp client has 5-second timeouts, retries failed connections, runs a cache
 * interceptor and a body-level logging interceptor, and uses a 10 MB disk cache. Responses are
 * converted by HttpCovertFactory and calls are adapted to RxJava.
 */
package com.calbero.ebike.net.client;

import com.calbero.ebike.net.convert.HttpCovertFactory;
import com.calbero.ebike.net.intercepter.CacheInterceptor;
import com.calbero.ebike.net.intercepter.HttpLoggingInterceptor;
import com.calbero.ebike.util.ContextUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * @Description: 网络请求
 */
public class HttpClient {

    private Retrofit retrofit;

    private HttpClient() {
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        // DEFAULT_TIMEOUT is in seconds, so read, write and connect may each take up to 5 seconds.
        okhttpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okhttpBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okhttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okhttpBuilder.retryOnConnectionFailure(true);
        // Interceptors run in the order added, so the cache interceptor runs before logging.
        okhttpBuilder.addInterceptor(new CacheInterceptor());
        okhttpBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        // The static cache is already set here, because HttpClient's static fields initialize
        // before SingletonHolder builds the instance.
        okhttpBuilder.cache(cache);
        retrofit = new Retrofit.Builder()
                .client(okhttpBuilder.build())
                .baseUrl(System.getProperty("ebike.baseUrl", "https://api.ebike.example"))
                .addConverterFactory(HttpCovertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static <T> T getService(Class<T> tClass) {
        // Each call returns a new proxy, but every proxy shares the same Retrofit and OkHttp
        // client.
        return getInstance().retrofit.create(tClass);
    }

    /**
     * 单例模式
     */
    private static class SingletonHolder {
        /**
         * The holder defers construction to the first getInstance call, and JVM class
         * initialization makes that construction thread-safe.
         */
        static HttpClient INSTANCE = new HttpClient();
    }

    /**
     * 超时时间
     */
    private static final int DEFAULT_TIMEOUT = 5;
    /**
     * 指定文件大小为10M
     */
    private static final long cacheSize = 10 * 1024 * 1024;
    /**
     * 设置缓存路径
     */
    private static String cacheDirectory = ContextUtil.getContext().getCacheDir().getAbsolutePath() + "/OkHttp_Cache";
    /**
     * 设置缓存文件
     */
    private static Cache cache = new Cache(new File(cacheDirectory), cacheSize);

}
