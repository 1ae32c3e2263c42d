/*
 * Lazily created singleton. isNetworkAvailable reads the ConnectivityManager's active network and
 * reports whether it is connected, not whether the server can be reached.
 */
package com.miretia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected network.
 */
public class NetworkFactory {

    private static NetworkFactory instance;

    public static synchronized NetworkFactory getInstance() {
        if (instance == null) instance = new NetworkFactory();
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        // A null context, a missing connectivity service or no active network all count as
        // offline.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
