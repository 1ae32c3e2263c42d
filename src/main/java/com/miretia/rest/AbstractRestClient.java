/*
 * Builds one Retrofit client over OkHttp with 300-second read and connect timeouts, an optional
 * disk cache under the app's cache directory, and a logging interceptor set to log nothing. The
 * constructor calls the abstract initApi last, so subclasses create their service proxies from the
 * ready client.
 */
package com.miretia.rest;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AbstractRestClient {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    Retrofit client;

    /**
     * The cache flag controls whether the disk cache and CacheInterceptor are installed.
     */
    public AbstractRestClient(Context context, String baseURL, boolean cache) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        File cacheDir = new File(context.getCacheDir(), "http");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        if (cache) {
            builder.cache(new Cache(cacheDir, CACHE_SIZE));
            builder.interceptors().add(new CacheInterceptor(context));
        }
        builder.interceptors().add(logging);

        client = new Retrofit.Builder().baseUrl(baseURL).client(builder.build()).addConverterFactory(GsonConverterFactory.create()).build();
       // This call runs before the subclass constructor body, so subclass field initializers run
       // afterwards and would overwrite anything initApi assigned.
       initApi();
    }

    public abstract void initApi();

}
