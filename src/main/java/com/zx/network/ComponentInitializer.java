/*
 * Database helper of a StorageManager. Creation does nothing here; on a version change, every
 * table registered in the manager's map gets the old and new numbers and migrates itself.
 */
package com.zx.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the database of a {@link StorageManager} and lets its tables upgrade themselves. */
public class ComponentInitializer extends SQLiteOpenHelper {
    private final StorageManager storageManager;

    public ComponentInitializer(StorageManager storageManager, Context context, String name,
                                SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.storageManager = storageManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only tables registered before the open take part, and HashMap iteration order is not
        // fixed.
        for (BaseDatabase table : storageManager.storages.values()) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
