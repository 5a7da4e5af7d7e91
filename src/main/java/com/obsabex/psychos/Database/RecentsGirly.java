package com.obsabex.psychos.Database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One opened wallpaper. The link is the key, so opening it again only moves it to the front.
 */
@Entity(tableName = "recents")
public class RecentsGirly {
    @PrimaryKey
    @NonNull
    private String imageLink;
    private long saveTime;

    public RecentsGirly(@NonNull String imageLink, long saveTime) {
        this.imageLink = imageLink;
        this.saveTime = saveTime;
    }

    @NonNull
    public String getImageLink() {
        return imageLink;
    }

    public long getSaveTime() {
        return saveTime;
    }
}
