package com.miretia.responsebody;

/**
 * A video-library folder shown in the library drawer.
 */
public class VideoLibFolders {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
