/*
 * Describes CustomCallEntity to ObjectBox: seven int or long properties with ordinals and property
 * ids, the key property, and the id getter and cursor factory the store works through.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox description of {@link CustomCallEntity} (entity 2 of MyObjectBox). */
public final class CustomCallEntity_ extends EntityModel<CustomCallEntity> {

    public static final CustomCallEntity_ __INSTANCE = new CustomCallEntity_();

    /**
     * The third argument is the property id that CustomCallEntityCursor.put writes each value
     * under; it need not follow the ordinal.
     */
    public static final Property<CustomCallEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.StringResolver(""), true, StringDecoder.StringResolver(""));
    public static final Property<CustomCallEntity> type = new Property<>(__INSTANCE, 1, 2, int.class, StringDecoder.StringResolver(""));
    public static final Property<CustomCallEntity> wayId = new Property<>(__INSTANCE, 2, 3, int.class, StringDecoder.StringResolver(""));
    public static final Property<CustomCallEntity> acceptWay = new Property<>(__INSTANCE, 3, 4, int.class, StringDecoder.StringResolver(""));
    /**
     * Ordinals stay consecutive while ids jump from 4 to 7, so centerRes at position 4 is written
     * under id 7, acceptRes under 8 and rejectRes under 9; changing an id here changes where put
     * stores that value.
     */
    public static final Property<CustomCallEntity> centerRes = new Property<>(__INSTANCE, 4, 7, int.class, StringDecoder.StringResolver(""));
    public static final Property<CustomCallEntity> acceptRes = new Property<>(__INSTANCE, 5, 8, int.class, StringDecoder.StringResolver(""));
    public static final Property<CustomCallEntity> rejectRes = new Property<>(__INSTANCE, 6, 9, int.class, StringDecoder.StringResolver(""));

    static {
        // Lists the properties in ordinal order 0 to 6 and marks id as the key property.
        __INSTANCE.properties = new Property[]{id, type, wayId, acceptWay, centerRes, acceptRes, rejectRes};
        __INSTANCE.idProperty = id;
    }

    private CustomCallEntity_() {
        super(StringDecoder.StringResolver(""), 2, CustomCallEntity.class);
    }

    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        return CustomCallEntity::getId;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        return CustomCallEntityCursor::new;
    }
}
