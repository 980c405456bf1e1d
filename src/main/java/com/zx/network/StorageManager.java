package com.zx.network;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** One SQLite database of the module and the tables ({@link BaseDatabase}) kept in it. */
public abstract class StorageManager {
    public final Map<Class<? extends BaseDatabase>, BaseDatabase> storages = new HashMap<>();
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public SQLiteOpenHelper openHelper;

    public abstract String getDatabaseName();

    public abstract int getSchemaVersion();

    public SQLiteOpenHelper getDatabase() {
        return openHelper;
    }
}
