package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.EntityInfo;
import io.objectbox.Transaction;

/**
 * Shared part of this module's ObjectBox cursors: hands an object's property values (by property
 * id) to the store in groups of four, strings first, then numbers (int, long and boolean as long).
 */
abstract class EntityCursor<T> extends Cursor<T> {

    EntityCursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        super(tx, cursor, entityInfo, boxStore);
    }

    /** Writes one row and returns the object's id (a new one when [key] is 0). */
    final long putRow(long key, int[] strIds, String[] strs, int[] numIds, long[] nums) {
        int flags = PUT_FLAG_FIRST;
        for (int i = 0; i < strIds.length; i += 4) {
            collect400000(cursor, 0, flags,
                    sid(strIds, strs, i), str(strs, i), sid(strIds, strs, i + 1), str(strs, i + 1),
                    sid(strIds, strs, i + 2), str(strs, i + 2), sid(strIds, strs, i + 3), str(strs, i + 3));
            flags = 0;
        }
        long id = 0;
        for (int i = 0; i < numIds.length || i == 0; i += 4) {
            boolean last = i + 4 >= numIds.length;
            id = collect004000(cursor, last ? key : 0, flags | (last ? PUT_FLAG_COMPLETE : 0),
                    nid(numIds, i), num(nums, i), nid(numIds, i + 1), num(nums, i + 1),
                    nid(numIds, i + 2), num(nums, i + 2), nid(numIds, i + 3), num(nums, i + 3));
            flags = 0;
        }
        return id;
    }

    private static int sid(int[] ids, String[] values, int i) {
        return i < ids.length && values[i] != null ? ids[i] : 0;
    }

    private static String str(String[] values, int i) {
        return i < values.length ? values[i] : null;
    }

    private static int nid(int[] ids, int i) {
        return i < ids.length ? ids[i] : 0;
    }

    private static long num(long[] values, int i) {
        return i < values.length ? values[i] : 0;
    }

    static long b(boolean value) {
        return value ? 1 : 0;
    }
}
