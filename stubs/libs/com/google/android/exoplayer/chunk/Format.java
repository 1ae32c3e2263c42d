// Stand-in for ExoPlayer r1.5.9 chunk.Format (not served by the registry): only named by the load events, which are not sent.
package com.google.android.exoplayer.chunk;

public class Format {
}
