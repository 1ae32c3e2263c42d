/*
 * Lazily created singleton for connectivity. isAvailable delegates to NetworkFactory, and the
 * register/unregister pair wraps Context receiver registration for the connectivity broadcast. A
 * screen unregisters with the same context it registered with.
 */
package com.miretia.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers screens' receivers for connectivity changes (ConnectivityManager.CONNECTIVITY_ACTION).
 */
public class NetworkAvailability {

    private static NetworkAvailability instance;

    public static synchronized NetworkAvailability getInstance() {
        if (instance == null) instance = new NetworkAvailability();
        return instance;
    }

    public static boolean isAvailable(Activity activity) {
        return NetworkFactory.getInstance().isNetworkAvailable(activity);
    }

    public void registerNetworkAvailability(Context context, BroadcastReceiver receiver) {
        // Each registration needs a matching unregisterNetworkAvailability call on the same
        // context.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * A receiver that is not registered (any more) is ignored.
     */
    public void unregisterNetworkAvailability(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // The stack trace is printed only while Utils.showLogs is true.
            if (Utils.showLogs) e.printStackTrace();
        }
    }
}
