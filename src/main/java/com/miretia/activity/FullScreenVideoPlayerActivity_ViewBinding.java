/*
 * Binds FullScreenVideoPlayerActivity's annotated fields to views in its layout by id, and clears
 * them again on unbind. This binding attaches no listeners; the activity sets its own in init. It
 * must run after setContentView and be unbound only once.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.miretia.R;

public class FullScreenVideoPlayerActivity_ViewBinding implements Unbinder {
    private FullScreenVideoPlayerActivity target;

    @UiThread
    public FullScreenVideoPlayerActivity_ViewBinding(FullScreenVideoPlayerActivity target) {
        // The window's decor view is used as the root, so lookups search the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullScreenVideoPlayerActivity_ViewBinding(FullScreenVideoPlayerActivity target,
            View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so binding fails before init uses any of these views.
        target.video_view_full_screen = Utils.findRequiredViewAsType(source, R.id.video_view_full_screen, "field 'video_view_full_screen'", VideoView.class);
        target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
        target.iv_skip_backword = Utils.findRequiredViewAsType(source, R.id.iv_skip_backword, "field 'iv_skip_backword'", ImageView.class);
        target.iv_skip_forward = Utils.findRequiredViewAsType(source, R.id.iv_skip_forward, "field 'iv_skip_forward'", ImageView.class);
        target.iv_full_screen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'iv_full_screen'", ImageView.class);
        target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.spinner_fast_forward = Utils.findRequiredViewAsType(source, R.id.spinner_fast_forward, "field 'spinner_fast_forward'", Spinner.class);
        target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenVideoPlayerActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity's view fields are null, so any code that still touches
        // them, such as the refresh loop, must already have stopped.
        target.video_view_full_screen = null;
        target.iv_play_pause = null;
        target.iv_skip_backword = null;
        target.iv_skip_forward = null;
        target.iv_full_screen = null;
        target.tv_current_time = null;
        target.tv_end_time = null;
        target.spinner_fast_forward = null;
        target.seek_bar = null;
    }
}
