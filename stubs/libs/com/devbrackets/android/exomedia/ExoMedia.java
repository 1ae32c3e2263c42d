// Stand-in for ExoMedia 4.3 ExoMedia (not served by the registry), against exoplayer2 2.14.2 types: nothing plays through ExoPlayer 2, so the provider is not kept.
package com.devbrackets.android.exomedia;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class ExoMedia {

    public interface DataSourceFactoryProvider {
        DataSource.Factory provide(String userAgent, TransferListener listener);
    }

    public static void setDataSourceFactoryProvider(DataSourceFactoryProvider provider) {
    }
}
