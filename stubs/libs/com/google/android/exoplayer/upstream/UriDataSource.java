// Stand-in for ExoPlayer r1.5.9 upstream.UriDataSource (not served by the registry).
package com.google.android.exoplayer.upstream;

public interface UriDataSource extends DataSource {

    /** The URI last opened, after redirects. */
    String getUri();
}
