// Stand-in for exoplayer2 extension-okhttp OkHttpDataSourceFactory (not served by the registry): hands on to 2.14.2's DefaultHttpDataSourceFactory, so requests do not go through the given OkHttp client.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.Call;

public final class OkHttpDataSourceFactory implements DataSource.Factory {

    private final DefaultHttpDataSourceFactory delegate;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener listener) {
        delegate = new DefaultHttpDataSourceFactory(userAgent, listener);
    }

    @Override
    public DataSource createDataSource() {
        return delegate.createDataSource();
    }
}
