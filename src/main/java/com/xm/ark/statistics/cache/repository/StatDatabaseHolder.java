/*
 * StatDatabaseHolder lazily builds one Room StatDatabase per process and hands out that database
 * and its DAO. The file name is derived from the current process name, falling back to the package
 * name, so processes with different names open separate files.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

public class StatDatabaseHolder {

    /**
     * volatile is needed for the double-checked locking in getDatabase, so other threads never see
     * a half-built holder.
     */
    private static volatile StatDatabaseHolder instance;

    private final StatDatabase database;

    private StatDatabaseHolder() {
        Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String processName = AppUtils.getCurProcessName(context);
        // With no process name, the package name is used, so every process that reaches this
        // fallback shares one database file.
        if (processName == null) {
            processName = context.getPackageName();
        }
        // replaceAll treats its first argument as a regular expression, and the result is then
        // prefixed to form the final file name.
        String databaseName = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        databaseName = StringDecoder.decode("") + databaseName;
        // build() does not open the file; Room opens it on first real access, on whichever thread
        // makes it.
        database = Room.databaseBuilder(context, StatDatabase.class, databaseName).build();
    }

    public static StatDatabase getDatabase() {
        // The first null check skips locking on the common path, and the second one inside the
        // lock stops two racing threads from each building a holder.
        if (null == instance) {
            synchronized (StatDatabaseHolder.class) {
                if (null == instance) {
                    instance = new StatDatabaseHolder();
                }
            }
        }
        StatDatabase result = instance.database;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public static StatEventDao getStatDao() {
        StatEventDao dao = getDatabase().getStatDao();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dao;
    }
}
