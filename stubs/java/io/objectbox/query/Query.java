// Stand-in for ObjectBox's io.objectbox.query.Query: runs its conditions over the Box's rows.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> condition;

    Query(Box<T> box, Predicate<Map<Integer, Object>> condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        return box.get(box.findIds(condition));
    }

    public T findFirst() {
        List<Long> ids = box.findIds(condition);
        return ids.isEmpty() ? null : box.get(ids.get(0));
    }

    public long count() {
        return box.findIds(condition).size();
    }

    /** Removes the matching objects and returns how many were removed. */
    public long remove() {
        long removed = 0;
        for (Long id : box.findIds(condition)) {
            if (box.remove(id)) {
                removed++;
            }
        }
        return removed;
    }
}
