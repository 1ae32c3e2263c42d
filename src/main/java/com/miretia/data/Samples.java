/*
 * Builds fixed lists of audio and video samples whose URLs point at a media folder derived from
 * the configured API base.
 */
package com.miretia.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample media for the audio and video selection screens, served by the backend under media/
 * beside the API (setting "miretia.api_url", the one the RestClient uses).
 */
public class Samples {

    /**
     * Strips one trailing api/ from the base and appends media/ and the file name, so base/api/
     * becomes base/media/sample_audio.mp3; a base without that suffix keeps its whole path.
     */
    private static String mediaUrl(String file) {
        return System.getProperty("miretia.api_url", "https://api-host.example/api/").replaceFirst("api/$", "") + "media/" + file;
    }

    /**
     * Returns a new list on each call, in fixed order; callers match list positions across
     * separate calls.
     */
    public static List<Sample> getAudioSamples() {
        List<Sample> samples = new ArrayList<>();
        samples.add(new Sample("Sample Lecture Audio", mediaUrl("sample_audio.mp3")));
        samples.add(new Sample("Sample Podcast", mediaUrl("sample_podcast.mp3")));
        return samples;
    }

    public static List<Sample> getVideoSamples() {
        List<Sample> samples = new ArrayList<>();
        samples.add(new Sample("Sample Lecture Video", mediaUrl("sample_video.mp4")));
        samples.add(new Sample("Sample Live Recording", mediaUrl("sample_recording.mp4")));
        return samples;
    }

    public static class Sample {
        private String title;
        private String mediaUrl;

        public Sample(String title, String mediaUrl) {
            this.title = title;
            this.mediaUrl = mediaUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }
}
