// Stand-in for ExoMedia 4.3 listener.VideoControlsSeekListener (not served by the registry).
package com.devbrackets.android.exomedia.listener;

public interface VideoControlsSeekListener {

    boolean onSeekStarted();

    boolean onSeekEnded(long seekTime);
}
