package com.miretia.utils;

import android.content.Context;

import java.io.File;

/**
 * App-wide download location and the names downloads are stored under.
 */
public class Globals {

    private static Globals instance;
    private final Context appContext;

    /**
     * Folder all downloads go to: "Videos" under the app's files directory, created on first use.
     */
    public String videoDirPath;

    private Globals(Context context) {
        appContext = context;
        File dir = new File(context.getFilesDir(), "Videos");
        dir.mkdirs();
        videoDirPath = dir.getAbsolutePath();
    }

    /**
     * One instance per application (a new Application, as in each test run, gets its own folder).
     */
    public static synchronized Globals getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) instance = new Globals(app);
        return instance;
    }

    /**
     * Local name of a downloaded file: videoId_courseId_userId_fileName, e.g. ("lec.mp3", "12",
     * "7", "5") gives "12_7_5_lec.mp3" (LiveMeetingFragment builds the same name by hand).
     */
    public String downloadfileName(String fileName, String videoId, String courseId, String userId) {
        return videoId + "_" + courseId + "_" + userId + "_" + fileName;
    }
}
