package com.miretia.rest;

import android.content.Context;

import androidx.annotation.NonNull;

import com.miretia.utils.NetworkFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Online, every call goes to the server (the cached copy is only revalidated); offline, the
 * client's disk cache answers with its last copy up to a week old, or fails with 504.
 */
public class CacheInterceptor implements Interceptor {

    private static final int MAX_STALE_SECONDS = 7 * 24 * 60 * 60;
    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        CacheControl cacheControl = NetworkFactory.getInstance().isNetworkAvailable(context)
                ? new CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build()
                : new CacheControl.Builder().onlyIfCached().maxStale(MAX_STALE_SECONDS, TimeUnit.SECONDS).build();
        return chain.proceed(request.newBuilder().cacheControl(cacheControl).build());
    }
}
