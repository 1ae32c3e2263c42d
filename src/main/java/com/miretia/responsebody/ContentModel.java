package com.miretia.responsebody;

/**
 * One transcript line: its start time as shown ("HH:mm:ss") and its text.
 */
public class ContentModel {
    private String duration;
    private String text;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
