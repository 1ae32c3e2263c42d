/*
 * Process-wide mutable static state, unsynchronized: lastPlayDuration starts at 0, videoList
 * empty, isPotrateMode true.
 */
package com.miretia.utils;

import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;

import java.util.ArrayList;
import java.util.List;

public class Common {
    public static long lastPlayDuration = 0;
    public static List<VideoFile> videoList = new ArrayList<>();
    public static boolean isPotrateMode = true;
}
