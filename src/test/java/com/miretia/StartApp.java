package com.miretia;

import android.app.Activity;

import com.miretia.activity.SplashActivity;

import org.junit.Test;

/**
 * The README's start command: launches an activity of the manifest (SplashActivity, the launcher, unless
 * -Dstart names another, e.g. com.miretia.activity.StartupActivity) against the backend replacement and
 * prints the screen the app reaches. Not part of the test suite (surefire runs it only with -Dtest=StartApp).
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", SplashActivity.class.getName());
        // the splash moves on when its video ends; launch() ends it, as the device here plays no media
        Activity activity = name.equals(SplashActivity.class.getName()) ? launch() : start(Class.forName(name).asSubclass(Activity.class));
        settle(2000);
        System.out.println("Backend replacement: " + server.baseUrl());
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : visibleTexts(activity)) System.out.println("  " + text);
    }
}
