/*
 * Keeps one StorageManager per subclass in a process-wide map and attaches BaseDatabase instances
 * to it. install creates the manager and each requested database by reflection the first time it
 * sees their class, reuses them on later calls, and points every listed database's helper back at
 * its manager. The open helper is built only by the first install for a given manager. get looks
 * up a database by manager class and database class and throws a RuntimeException when either has
 * not been installed, so install must run first.
 */
package com.zx.network;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {

    public static Map<Class<? extends StorageManager>, StorageManager> registry = new HashMap<>();

    public static void install(Context context, Class<? extends StorageManager> cls, Class<? extends BaseDatabase>... clsArr) throws IllegalAccessException, InstantiationException {
        Context applicationContext = context.getApplicationContext();
        StorageManager storageManager = registry.get(cls);
        if (storageManager == null) {
            storageManager = cls.newInstance();
            registry.put(cls, storageManager);
        }
        for (Class<? extends BaseDatabase> cls2 : clsArr) {
            BaseDatabase baseDatabase = storageManager.storages.get(cls2);
            if (baseDatabase == null) {
                baseDatabase = cls2.newInstance();
                storageManager.storages.put(cls2, baseDatabase);
            }
            baseDatabase.helper = storageManager;
        }
        // getAndSet makes the open-helper setup happen once per manager, while databases passed on
        // later install calls are still registered by the loop above.
        if (storageManager.initialized.getAndSet(true)) {
            return;
        }
        storageManager.openHelper = new ComponentInitializer(storageManager, applicationContext, storageManager.getDatabaseName(), null, storageManager.getSchemaVersion());
    }

    public static <T extends BaseDatabase> T get(Class<? extends StorageManager> cls, Class<T> cls2) {
        StorageManager storageManager = registry.get(cls);
        if (storageManager == null) {
            throw new RuntimeException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(cls.getSimpleName()).append(StringDecoder.decode("")).toString());
        }
        T t = (T) storageManager.storages.get(cls2);
        if (t != null) {
            return t;
        }
        throw new RuntimeException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(cls2.getSimpleName()).append(StringDecoder.decode("")).append(storageManager.getDatabaseName()).toString());
    }
}
