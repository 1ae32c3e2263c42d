/*
 * Pairs startScreenshotDetection with stopScreenshotDetection around the activity's life. Start
 * registers one ContentObserver on the shared images collection, and its callbacks run on the main
 * thread. Each change looks up the newest image by date added and passes its path to the listener
 * when the path looks like a screenshot. The observer field is the only state, and it also
 * prevents a second registration while detection is running.
 */
package com.miretia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Watches the shared image store while started and reports new images whose path contains
 * "screenshot". Without READ_EXTERNAL_STORAGE the path can't be read, which is reported instead.
 * Built in the activity's field initializer, so the constructor must not touch the context.
 */
public class ScreenshotDetectionDelegate {

    public interface ScreenshotDetectionListener {
        void onScreenCaptured(String path);

        void onScreenCapturedWithDeniedPermission();
    }

    private final Activity activity;
    private final ScreenshotDetectionListener listener;
    private ContentObserver observer;

    public ScreenshotDetectionDelegate(Activity activity, ScreenshotDetectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startScreenshotDetection() {
        if (observer != null) return;
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // A null uri falls back to the whole images collection, so the query still finds
                // the newest image.
                onImageAdded(uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        };
        // With notifyForDescendants set to true, changes to individual image uris under the
        // collection also trigger onChange.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopScreenshotDetection() {
        if (observer == null) return;
        activity.getContentResolver().unregisterContentObserver(observer);
        observer = null;
    }

    private void onImageAdded(Uri uri) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listener.onScreenCapturedWithDeniedPermission();
            return;
        }
        String path = null;
        // Sorting by DATE_ADDED descending makes the first row the most recently added image when
        // uri is the whole collection. For a single-item uri the first row is that item.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
        }
        // The match ignores case, so a path like ".../Pictures/Screenshots/Screenshot_1.png"
        // passes.
        if (path != null && path.toLowerCase(Locale.US).contains("screenshot")) listener.onScreenCaptured(path);
    }
}
