// Stand-in for ExoPlayer r1.5.9 DefaultLoadControl (not served by the registry): no samples are buffered, so there is nothing to control.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DefaultAllocator;

public final class DefaultLoadControl {

    public DefaultLoadControl(DefaultAllocator allocator) {
    }
}
