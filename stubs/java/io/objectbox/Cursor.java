// Stand-in for ObjectBox's io.objectbox.Cursor. The generated XxxCursor.put(entity) hands every
// property value with its property id to the collect* calls (first call PUT_FLAG_FIRST, last call
// PUT_FLAG_COMPLETE); here they gather one row that is then written to the entity's in-memory Box.
// Integer, long and boolean values are kept as Long, float and double values as Double.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private Map<Integer, Object> row = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * Does nothing here, unlike ObjectBox, where closing releases the native cursor.
     */
    @Override
    public void close() {
    }

    private void value(int propertyId, Object value) {
        if (propertyId != 0) {
            row.put(propertyId, value);
        }
    }

    private long end(long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> values = row;
        row = new HashMap<>();
        return boxStore.boxFor(entityInfo.getEntityClass()).writeRow(keyIfComplete, values);
    }

    private void begin(int flags) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            row = new HashMap<>();
        }
    }

    /**
     * Here the values go into an in-memory map and the cursor handle is ignored, unlike ObjectBox,
     * which hands them to native code that writes them to the database.
     */
    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2,
                                 int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        begin(flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idBA1, valueBA1);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idLong3, valueLong3);
        value(idInt1, (long) valueInt1);
        value(idInt2, (long) valueInt2);
        value(idInt3, (long) valueInt3);
        value(idFloat1, (double) valueFloat1);
        value(idDouble1, valueDouble1);
        return end(keyIfComplete, flags);
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        begin(flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idStr4, valueStr4);
        return end(keyIfComplete, flags);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        begin(flags);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idLong3, valueLong3);
        value(idLong4, valueLong4);
        return end(keyIfComplete, flags);
    }
}
