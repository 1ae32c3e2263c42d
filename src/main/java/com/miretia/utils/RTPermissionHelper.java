package com.miretia.utils;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests.
 */
public class RTPermissionHelper {

    private static final int REQUEST_STORAGE = 101;

    /**
     * Asks for reading and writing shared storage; the answer goes to the activity's
     * onRequestPermissionsResult with REQUEST_STORAGE.
     */
    public void getPermissionAllowedForStorage(AppCompatActivity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }
}
