// Stand-in for ExoMedia 4.3 ui.widget.VideoControls (not served by the registry): no control UI, keeps the seek listener.
package com.devbrackets.android.exomedia.ui.widget;

import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;

public class VideoControls {

    private VideoControlsSeekListener seekListener;

    public void setSeekListener(VideoControlsSeekListener callbacks) {
        seekListener = callbacks;
    }

    public VideoControlsSeekListener getSeekListener() {
        return seekListener;
    }
}
