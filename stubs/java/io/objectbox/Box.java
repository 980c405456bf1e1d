// Stand-in for ObjectBox's io.objectbox.Box: the objects of one entity class, kept in memory.
// Each row holds the values the generated cursor collected (by property id, for queries) and a copy
// of the object as it was put; reads hand out fresh copies, as a database read would. With an Android
// context the objects are also written as JSON to files/objectbox/entity-<id>.json and read back (and
// put again through the cursor) when the box is first opened, so they outlive the process.
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    /** One stored object: its property values by property id, and the object itself. */
    public static final class Row {
        public final Map<Integer, Object> values;
        Object object;

        Row(Map<Integer, Object> values) {
            this.values = values;
        }
    }

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, Row> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** Called by Cursor when a put is complete; a key of 0 gets the next free id. */
    long writeRow(long key, Map<Integer, Object> values) {
        long id = key != 0 ? key : lastId + 1;
        lastId = Math.max(lastId, id);
        rows.put(id, new Row(values));
        return id;
    }

    /** Stores the object (new when its id is 0) and returns its id. */
    public long put(T entity) {
        synchronized (store) {
            long id = write(entity);
            save();
            return id;
        }
    }

    private long write(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store), 0, store);
        long id = cursor.put(entity);
        rows.get(id).object = copy(entity);
        return id;
    }

    private File file() {
        return store.directory == null ? null : new File(store.directory, "entity-" + entityInfo.getEntityId() + ".json");
    }

    /** Reads the objects saved by an earlier run, if any. */
    void load() {
        File file = file();
        if (file == null || !file.exists()) {
            return;
        }
        try {
            Gson gson = new Gson();
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (JsonElement element : gson.fromJson(json, JsonArray.class)) {
                write(gson.fromJson(element, entityInfo.getEntityClass()));
            }
        } catch (IOException | RuntimeException e) {
            rows.clear();
        }
    }

    private void save() {
        File file = file();
        if (file == null) {
            return;
        }
        try {
            List<Object> objects = new ArrayList<>();
            for (Row row : rows.values()) {
                objects.add(row.object);
            }
            File temp = new File(file.getPath() + ".tmp");
            Files.write(temp.toPath(), new Gson().toJson(objects).getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            // kept in memory only
        }
    }

    public T get(long id) {
        synchronized (store) {
            Row row = rows.get(id);
            return row == null ? null : read(row);
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            return read(new ArrayList<>(rows.values()));
        }
    }

    public long count() {
        synchronized (store) {
            return rows.size();
        }
    }

    public boolean remove(long id) {
        synchronized (store) {
            boolean removed = rows.remove(id) != null;
            if (removed) {
                save();
            }
            return removed;
        }
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The rows matching the query's conditions, in id order (used by Query). */
    public List<Long> findIds(java.util.function.Predicate<Map<Integer, Object>> condition) {
        synchronized (store) {
            List<Long> ids = new ArrayList<>();
            for (Map.Entry<Long, Row> e : rows.entrySet()) {
                if (condition.test(e.getValue().values)) {
                    ids.add(e.getKey());
                }
            }
            return ids;
        }
    }

    /** The objects with these ids (used by Query). */
    public List<T> get(List<Long> ids) {
        synchronized (store) {
            List<Row> found = new ArrayList<>();
            for (Long id : ids) {
                Row row = rows.get(id);
                if (row != null) {
                    found.add(row);
                }
            }
            return read(found);
        }
    }

    private List<T> read(List<Row> list) {
        List<T> result = new ArrayList<>(list.size());
        for (Row row : list) {
            result.add(read(row));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private T read(Row row) {
        return (T) copy(row.object);
    }

    /** A field-by-field copy made through the no-argument constructor; the object itself if it has none. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E source) {
        if (source == null) {
            return null;
        }
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object target = constructor.newInstance();
            for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(target, field.get(source));
                    }
                }
            }
            return (E) target;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return source;
        }
    }
}
