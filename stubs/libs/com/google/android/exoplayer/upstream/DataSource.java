// Stand-in for ExoPlayer r1.5.9 upstream.DataSource (not served by the registry): opens a whole URI as a stream.
package com.google.android.exoplayer.upstream;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    InputStream open(String uri) throws IOException;

    void close() throws IOException;
}
