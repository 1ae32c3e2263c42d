// Stand-in for ExoPlayer r1.5.9 LoadControl (not served by the registry).
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.Allocator;

public interface LoadControl {

    Allocator getAllocator();
}
