// Stand-in for ExoPlayer r1.5.9 util.UriLoadable (not served by the registry): only its Parser interface.
package com.google.android.exoplayer.util;

import java.io.IOException;
import java.io.InputStream;

public final class UriLoadable {

    public interface Parser<T> {
        T parse(String connectionUrl, InputStream inputStream) throws IOException;
    }
}
