/*
 * Room generates the code behind these annotated methods, which read and change the recents table
 * declared by RecentsGirly.
 */
package com.obsabex.psychos.Database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obsabex.psychos.Database.Datasource.IRecentsDataSourceGirly;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Room's implementation of the recents data source.
 */
@Dao
public interface RecentsDAOGirly extends IRecentsDataSourceGirly {

    /**
     * Newest saveTime first, and rowid breaks ties between rows saved in the same millisecond so
     * the later insert wins. The Flowable emits again whenever the table changes.
     */
    @Query("SELECT * FROM recents ORDER BY saveTime DESC, rowid DESC")
    Flowable<List<RecentsGirly>> getAllRecents();

    /**
     * REPLACE makes a repeated link overwrite its row with the new saveTime instead of failing on
     * the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecents(RecentsGirly... recents);

    @Update
    void updateRecents(RecentsGirly... recents);

    @Delete
    void deleteRecents(RecentsGirly... recents);

    @Query("DELETE FROM recents")
    void deleteAllRecents();
}
