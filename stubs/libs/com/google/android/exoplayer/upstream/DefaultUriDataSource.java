// Stand-in for ExoPlayer r1.5.9 upstream.DefaultUriDataSource (not served by the registry): reads http(s)/file URIs with URLConnection.
package com.google.android.exoplayer.upstream;

import android.content.Context;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class DefaultUriDataSource implements UriDataSource {

    private static final int TIMEOUT_MILLIS = 8000;

    private final TransferListener listener;
    private final String userAgent;
    private URLConnection connection;
    private String uri;
    private boolean transferring;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent) {
        this.listener = listener;
        this.userAgent = userAgent;
    }

    @Override
    public InputStream open(String uri) throws IOException {
        connection = new URL(uri).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestProperty("User-Agent", userAgent);
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code < 200 || code > 299) {
                close();
                throw new IOException("Response code: " + code + " for " + uri);
            }
        }
        InputStream in = connection.getInputStream();
        this.uri = connection.getURL().toString();
        if (listener == null) {
            return in;
        }
        listener.onTransferStart();
        transferring = true;
        return new FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b >= 0) {
                    listener.onBytesTransferred(1);
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int n = super.read(buffer, offset, length);
                if (n > 0) {
                    listener.onBytesTransferred(n);
                }
                return n;
            }
        };
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public void close() {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
        if (transferring) {
            transferring = false;
            listener.onTransferEnd();
        }
        connection = null;
    }
}
