/*
 * Runs once per process before any activity. It initializes Fresco, registers the
 * "wallpapernotification" channel and opens the Room database whose DAO the screens reach through
 * getRecents. Fresco has to be initialized before any SimpleDraweeView is inflated.
 */
package com.obsabex.psychos;

import android.app.Application;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.room.Room;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.obsabex.psychos.Database.Datasource.IRecentsDataSourceGirly;
import com.obsabex.psychos.Database.LocalDatabaseGirly;

/**
 * Sets up Fresco, the notification channel of MyMessagingServiceForGirly and the recents store.
 */
public class GirlyApplication extends Application {
    private IRecentsDataSourceGirly recents;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder("wallpapernotification", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(getString(R.string.app_name)).build());
        // allowMainThreadQueries lets screens such as the viewer insert on the main thread without
        // Room throwing. The DAO is kept as the data source for the life of the process.
        recents = Room.databaseBuilder(this, LocalDatabaseGirly.class, "recents_girly.db")
                .allowMainThreadQueries().build().recentsDAO();
    }

    public IRecentsDataSourceGirly getRecents() {
        return recents;
    }
}
