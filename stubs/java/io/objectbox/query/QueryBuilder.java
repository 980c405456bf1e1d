// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder: conditions on property values (by
// property id), all of which must hold (and() only joins them, as in ObjectBox).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private Predicate<Map<Integer, Object>> condition = values -> true;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /**
     * Conditions are tested in plain Java over the Box's stored rows, unlike ObjectBox, which runs
     * them in its native query engine.
     */
    private QueryBuilder<T> add(Predicate<Map<Integer, Object>> next) {
        condition = condition.and(next);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(values -> {
            Object v = values.get(property.id);
            return v instanceof Long && (Long) v == value;
        });
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(values -> {
            Object v = values.get(property.id);
            if (!(v instanceof String) || value == null) {
                return false;
            }
            return order == StringOrder.CASE_INSENSITIVE ? ((String) v).equalsIgnoreCase(value) : v.equals(value);
        });
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition);
    }
}
