// Stand-in for PlaylistCore 2.2 components.playlisthandler.DefaultPlaylistHandler (not served by the registry): a plain media notification, no media session.
package com.devbrackets.android.playlistcore.components.playlisthandler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.components.image.ImageProvider;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.service.BasePlaylistService;

/**
 * Only the media notification is kept here: `updateMediaControls` posts it or cancels it, and
 * `tearDown` cancels it. In PlaylistCore the default handler also drives the media players and
 * audio focus for the playlist service.
 */
public class DefaultPlaylistHandler<I extends PlaylistItem, M extends BasePlaylistManager<I>> implements PlaylistHandler<I> {

    public static final int NOTIFICATION_ID = 1564;
    private static final String CHANNEL_ID = "PlaylistCoreMediaNotificationChannel";

    public static class Builder<I extends PlaylistItem, M extends BasePlaylistManager<I>> {
        private final DefaultPlaylistHandler<I, M> handler;

        public Builder(Context context, Class<? extends Service> serviceClass, M playlistManager,
                       ImageProvider<I> imageProvider) {
            handler = new DefaultPlaylistHandler<>(context, serviceClass, playlistManager, imageProvider);
        }

        public DefaultPlaylistHandler<I, M> build() {
            return handler;
        }
    }

    private final Context context;
    private final Class<? extends Service> serviceClass;
    private final M playlistManager;
    private final ImageProvider<I> imageProvider;
    private I imageItem;

    private DefaultPlaylistHandler(Context context, Class<? extends Service> serviceClass, M playlistManager,
                                   ImageProvider<I> imageProvider) {
        this.context = context;
        this.serviceClass = serviceClass;
        this.playlistManager = playlistManager;
        this.imageProvider = imageProvider;
    }

    @Override
    public void updateMediaControls() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        I item = playlistManager.getCurrentItem();
        if (item == null) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (item != imageItem) {
            // The provider calls back (and so this method again) once the images have loaded.
            imageItem = item;
            imageProvider.updateImages(item);
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Media playback", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent stop = new Intent(context, serviceClass).setAction(BasePlaylistService.ACTION_STOP);
        manager.notify(NOTIFICATION_ID, builder
                .setSmallIcon(imageProvider.getNotificationIconRes())
                .setLargeIcon(imageProvider.getLargeNotificationImage())
                .setContentTitle(item.getTitle())
                .setContentText(item.getArtist())
                .setSubText(item.getAlbum())
                .setDeleteIntent(PendingIntent.getService(context, 0, stop, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    @Override
    public void tearDown() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
