// Stand-in for ExoPlayer r1.5.9 util.ManifestFetcher (not served by the registry): one load on a background thread, result on the given looper.
package com.google.android.exoplayer.util;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only singleLoad is given, and each call starts a new thread for its one load; ExoPlayer's class
 * also refreshes live manifests through requestRefresh and getManifest.
 */
public class ManifestFetcher<T> {

    public interface ManifestCallback<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    private final String manifestUri;
    private final DefaultUriDataSource uriDataSource;
    private final UriLoadable.Parser<T> parser;

    public ManifestFetcher(String manifestUri, DefaultUriDataSource uriDataSource, UriLoadable.Parser<T> parser) {
        this.manifestUri = manifestUri;
        this.uriDataSource = uriDataSource;
        this.parser = parser;
    }

    public void singleLoad(Looper callbackLooper, ManifestCallback<T> callback) {
        Handler handler = new Handler(callbackLooper);
        new Thread(() -> {
            try {
                T manifest;
                try (InputStream in = uriDataSource.open(manifestUri)) {
                    manifest = parser.parse(uriDataSource.getUri(), in);
                } finally {
                    uriDataSource.close();
                }
                handler.post(() -> callback.onSingleManifest(manifest));
            } catch (IOException e) {
                handler.post(() -> callback.onSingleManifestError(e));
            }
        }, "ManifestFetcher:SingleLoad").start();
    }
}
