// Stand-in for ExoMedia 4.3 ui.widget.VideoControls (not served by the registry): no control UI, so no seeks to report.
package com.devbrackets.android.exomedia.ui.widget;

import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;

public class VideoControls {

    public void setSeekListener(VideoControlsSeekListener callbacks) {
    }
}
