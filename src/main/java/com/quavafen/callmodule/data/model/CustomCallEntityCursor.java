/*
 * Writes CustomCallEntity rows through putRow using only numeric properties, then stores the
 * returned id on the object.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Transaction;

/** ObjectBox cursor of {@link CustomCallEntity}. */
public final class CustomCallEntityCursor extends EntityCursor<CustomCallEntity> {

    public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CustomCallEntity entity) {
        return entity.getId();
    }

    @Override
    public long put(CustomCallEntity e) {
        // With no strings the string loop is skipped, so the first numeric call carries the
        // first-put flag; six numbers need two calls: i=0 with four values and key 0, then i=4
        // with two values, the real key and the complete flag.
        long id = putRow(e.getId(), new int[0], new String[0],
                new int[]{CustomCallEntity_.type.id, CustomCallEntity_.wayId.id, CustomCallEntity_.acceptWay.id,
                        CustomCallEntity_.centerRes.id, CustomCallEntity_.acceptRes.id, CustomCallEntity_.rejectRes.id},
                new long[]{e.getType(), e.getWayId(), e.getAcceptWay(), e.getCenterRes(), e.getAcceptRes(), e.getRejectRes()});
        e.setId(id);
        return id;
    }
}
