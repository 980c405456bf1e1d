/*
 * Writes CallLogEntity rows through putRow by pairing property ids from CallLogEntity_ with the
 * entity's values, then stores the returned id back on the object.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Transaction;

/** ObjectBox cursor of {@link CallLogEntity}. */
public final class CallLogEntityCursor extends EntityCursor<CallLogEntity> {

    public CallLogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallLogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CallLogEntity entity) {
        return entity.getId();
    }

    @Override
    public long put(CallLogEntity e) {
        // Two strings fit one string group and four numbers one numeric group, so the single
        // numeric call carries the key and completes the row; a null name or number gets id 0 and
        // is left out.
        long id = putRow(e.getId(),
                new int[]{CallLogEntity_.name.id, CallLogEntity_.number.id},
                new String[]{e.getName(), e.getNumber()},
                new int[]{CallLogEntity_.callId.id, CallLogEntity_.date.id, CallLogEntity_.time.id, CallLogEntity_.type.id},
                new long[]{e.getCallId(), e.getDate(), e.getTime(), e.getType()});
        // Keeps the assigned id on the object, so a later put of it updates this row.
        e.setId(id);
        return id;
    }
}
