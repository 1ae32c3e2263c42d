/*
 * Supplies playlistcore with the notification and remote-view images for a MediaItem. updateImages
 * starts two Glide bitmap loads, one for the thumbnail and one for the artwork, into two inner
 * targets. Each target stores its bitmap and calls the listener so the media controls can be
 * redrawn. Until a thumbnail arrives, the launcher icon is used as the large notification image.
 */
package com.miretia.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.devbrackets.android.playlistcore.components.image.ImageProvider;
import com.miretia.R;
import com.miretia.data.MediaItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MediaImageProvider implements ImageProvider<MediaItem> {

    @NonNull
    private OnImageUpdatedListener listener;
    @NonNull
    private NotificationImageTarget notificationImageTarget = new NotificationImageTarget();
    @NonNull
    private RemoteViewImageTarget remoteViewImageTarget = new RemoteViewImageTarget();

    @Nullable
    private Bitmap notificationImage;
    @NonNull
    private Bitmap defaultNotificationImage;
    @Nullable
    private Bitmap artworkImage;

    @NotNull
    private RequestManager glide;

    /**
     * Glide is bound to the application context, so loads are not tied to an activity's lifecycle.
     */
    public MediaImageProvider(@NonNull Context context, @NonNull OnImageUpdatedListener listener)
    {
        glide = Glide.with(context.getApplicationContext());
        this.listener = listener;
        defaultNotificationImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }

    @Nullable
    @Override
    public Bitmap getLargeNotificationImage()
    {
        // Falls back to the decoded launcher icon, so a non-null bitmap is returned before any
        // thumbnail loads.
        return notificationImage == null ? defaultNotificationImage : notificationImage;
    }

    @Nullable
    @Override
    public Bitmap getRemoteViewArtwork()
    {
        // Stays null until the first artwork load completes, as no default exists for it.
        return artworkImage;
    }

    @Override
    public int getNotificationIconRes()
    {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getRemoteViewIconRes()
    {
        return R.mipmap.ic_launcher;
    }

    @Override
    public void updateImages(@NotNull MediaItem mediaItem)
    {
        // The two loads finish independently, so the listener fires once per image. The bitmaps of
        // the previous item stay in place until the new ones arrive.
        glide.asBitmap()
                .load(mediaItem.getThumbnailUrl())
                .into(notificationImageTarget);

        glide.asBitmap()
                .load(mediaItem.getArtworkUrl())
                .into(remoteViewImageTarget);
    }

    interface OnImageUpdatedListener
    {
        void onImageUpdated();
    }

    private class NotificationImageTarget extends SimpleTarget<Bitmap>
    {

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
        {
            // The bitmap is stored before the listener runs, so a redraw triggered by the listener
            // sees the new image.
            notificationImage = resource;
            listener.onImageUpdated();
        }
    }

    private class RemoteViewImageTarget extends SimpleTarget<Bitmap>
    {

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
        {
            artworkImage = resource;
            listener.onImageUpdated();
        }
    }
}
