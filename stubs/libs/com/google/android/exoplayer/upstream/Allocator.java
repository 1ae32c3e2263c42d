// Stand-in for ExoPlayer r1.5.9 upstream.Allocator (not served by the registry).
package com.google.android.exoplayer.upstream;

public interface Allocator {

    int getIndividualAllocationLength();
}
