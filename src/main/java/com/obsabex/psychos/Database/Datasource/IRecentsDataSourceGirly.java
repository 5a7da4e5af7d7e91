/*
 * Contract for storing RecentsGirly records: a Flowable stream of all entries, varargs insert,
 * update and delete, and clear-all.
 */
package com.obsabex.psychos.Database.Datasource;

import com.obsabex.psychos.Database.RecentsGirly;

import io.reactivex.Flowable;

import java.util.List;

public interface IRecentsDataSourceGirly {

    Flowable<List<RecentsGirly>> getAllRecents();

    void insertRecents(RecentsGirly... recents);

    void updateRecents(RecentsGirly... recents);

    void deleteRecents(RecentsGirly... recents);

    void deleteAllRecents();
}
