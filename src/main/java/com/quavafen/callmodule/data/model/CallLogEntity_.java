/*
 * Describes CallLogEntity to ObjectBox: seven properties with their ordinals and property ids,
 * plus the id getter and cursor factory the store uses to read keys and write rows.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox description of {@link CallLogEntity} (entity 1 of MyObjectBox). */
public final class CallLogEntity_ extends EntityModel<CallLogEntity> {

    /**
     * Must come before the Property fields, which all pass it in; static fields initialize in text
     * order, so moving it below them would hand them null.
     */
    public static final CallLogEntity_ __INSTANCE = new CallLogEntity_();

    /**
     * Arguments are entity info, ordinal, property id, type and name; the extra true marks id as
     * the key property.
     */
    public static final Property<CallLogEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.StringResolver(""), true, StringDecoder.StringResolver(""));
    public static final Property<CallLogEntity> callId = new Property<>(__INSTANCE, 1, 2, long.class, StringDecoder.StringResolver(""));
    public static final Property<CallLogEntity> name = new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.StringResolver(""));
    public static final Property<CallLogEntity> number = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.StringResolver(""));
    public static final Property<CallLogEntity> date = new Property<>(__INSTANCE, 4, 5, long.class, StringDecoder.StringResolver(""));
    public static final Property<CallLogEntity> time = new Property<>(__INSTANCE, 5, 6, long.class, StringDecoder.StringResolver(""));
    public static final Property<CallLogEntity> type = new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.StringResolver(""));

    static {
        __INSTANCE.properties = new Property[]{id, callId, name, number, date, time, type};
        __INSTANCE.idProperty = id;
    }

    private CallLogEntity_() {
        super(StringDecoder.StringResolver(""), 1, CallLogEntity.class);
    }

    @Override
    public IdGetter<CallLogEntity> getIdGetter() {
        return CallLogEntity::getId;
    }

    @Override
    public CursorFactory<CallLogEntity> getCursorFactory() {
        // The constructor reference fits because the cursor takes the same transaction, native
        // handle and store that CursorFactory.createCursor receives.
        return CallLogEntityCursor::new;
    }
}
