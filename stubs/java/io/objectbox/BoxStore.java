// Stand-in for ObjectBox's io.objectbox.BoxStore: an in-memory store (one Box per entity class) for
// this process. Transactions run one at a time under the store's lock.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public void runInTx(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    public <R> R callInTx(Callable<R> callable) throws Exception {
        synchronized (this) {
            return callable.call();
        }
    }
}
