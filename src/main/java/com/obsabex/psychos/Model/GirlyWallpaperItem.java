package com.obsabex.psychos.Model;

import java.io.Serializable;

/**
 * One wallpaper, as stored under the database nodes and passed to the viewer.
 */
public class GirlyWallpaperItem implements Serializable {
    private String imageLink;

    public GirlyWallpaperItem() {
    }

    public GirlyWallpaperItem(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getImageLink() {
        return imageLink;
    }
}
