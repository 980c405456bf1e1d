/*
 * Base for database-backed stores in which subclasses supply a database name and a name, and gain
 * read and write access through a shared StorageManager held in helper. Both accessors throw a
 * RuntimeException until helper is assigned, so it must be set before any read or write. onUpgrade
 * is an empty hook that subclasses may override.
 */
package com.zx.network;

import android.database.sqlite.SQLiteDatabase;

import com.quavafen.callshow.StringDecoder;

public abstract class BaseDatabase {
    public StorageManager helper;

    public abstract String getDatabaseName();

    public abstract String getName();

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final SQLiteDatabase getReadableDatabase2() {
        StorageManager storageManager = this.helper;
        if (storageManager != null) {
            return storageManager.getDatabase().getReadableDatabase();
        }
        // The message includes getDatabaseName(), so the subclass whose helper was never set shows
        // up in the error.
        throw new RuntimeException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(getDatabaseName())
                .append(StringDecoder.decode("")).toString());
    }

    public final SQLiteDatabase getWritableDatabase2() {
        StorageManager storageManager = this.helper;
        if (storageManager != null) {
            return storageManager.getDatabase().getWritableDatabase();
        }
        throw new RuntimeException(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
    }
}
