package com.obsabex.psychos.Database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's local database: the recents table.
 */
@Database(entities = {RecentsGirly.class}, version = 1, exportSchema = false)
public abstract class LocalDatabaseGirly extends RoomDatabase {

    public abstract RecentsDAOGirly recentsDAO();
}
