// Stand-in for ExoPlayer r1.5.9 upstream.DefaultAllocator (not served by the registry): allocates nothing.
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator {

    public DefaultAllocator(int individualAllocationSize) {
    }
}
