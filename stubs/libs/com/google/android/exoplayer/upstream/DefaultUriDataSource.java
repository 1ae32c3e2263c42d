// Stand-in for ExoPlayer r1.5.9 upstream.DefaultUriDataSource (not served by the registry): reads http(s)/file URIs with URLConnection.
package com.google.android.exoplayer.upstream;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Returns the URLConnection's stream from open(String), where ExoPlayer's open takes a DataSpec
 * and returns a length; the bandwidth meter is ignored.
 */
public final class DefaultUriDataSource {

    private final String userAgent;
    private URLConnection connection;

    public DefaultUriDataSource(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public DefaultUriDataSource(Context context, DefaultBandwidthMeter bandwidthMeter, String userAgent) {
        this(context, userAgent);
    }

    public InputStream open(String uri) throws IOException {
        connection = new URL(uri).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setRequestProperty("User-Agent", userAgent);
        return connection.getInputStream();
    }

    /** The URI last opened, after redirects. */
    public String getUri() {
        return connection.getURL().toString();
    }

    public void close() {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }
}
