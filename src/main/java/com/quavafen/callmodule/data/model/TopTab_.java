/*
 * Describes TopTab to ObjectBox: thirteen properties with ordinals and ids, entityId as the key
 * property, one shared id getter and a factory for the cursor type.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox description of {@link TopTab} (entity 4 of MyObjectBox). */
public final class TopTab_ extends EntityModel<TopTab> {

    /**
     * Created before the Property fields that pass it in, since static fields initialize in text
     * order.
     */
    public static final TopTab_ __INSTANCE = new TopTab_();

    @Internal
    static final TopTabIdGetter __ID_GETTER = new TopTabIdGetter();

    /**
     * Here id is an ordinary int property; the key is entityId at ordinal 2 with property id 3,
     * the only property flagged true.
     */
    public static final Property<TopTab> id = new Property<>(__INSTANCE, 0, 1, int.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> categoryId = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> entityId = new Property<>(__INSTANCE, 2, 3, long.class, StringDecoder.StringResolver(""), true, StringDecoder.StringResolver(""));
    public static final Property<TopTab> tabName = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> tabType = new Property<>(__INSTANCE, 4, 5, int.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> introduce = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> backgroundUrl = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> isSelect = new Property<>(__INSTANCE, 7, 8, boolean.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> selecteIcon = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> unselecteIcon = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> afterFontColor = new Property<>(__INSTANCE, 10, 11, String.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> beforeFontColor = new Property<>(__INSTANCE, 11, 12, String.class, StringDecoder.StringResolver(""));
    public static final Property<TopTab> classify = new Property<>(__INSTANCE, 12, 13, String.class, StringDecoder.StringResolver(""));

    static {
        // Lists the properties by ordinal 0 to 12, the same order they are declared in above.
        __INSTANCE.properties = new Property[]{id, categoryId, entityId, tabName, tabType, introduce, backgroundUrl,
                isSelect, selecteIcon, unselecteIcon, afterFontColor, beforeFontColor, classify};
        // Sets the key to entityId rather than id, matching TopTabIdGetter, which reads
        // getEntityId.
        __INSTANCE.idProperty = entityId;
    }

    private TopTab_() {
        super(StringDecoder.StringResolver(""), 4, TopTab.class);
    }

    @Override
    public IdGetter<TopTab> getIdGetter() {
        // Hands out the one shared getter, which has no fields, instead of a new object per call.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TopTab> getCursorFactory() {
        // Unlike getIdGetter, builds a new factory object on each call.
        return new TopTabCursor.Factory();
    }

    /**
     * Reads the key ObjectBox uses for a TopTab from its entityId.
     */
    @Internal
    static final class TopTabIdGetter implements IdGetter<TopTab> {
        @Override
        public long getId(TopTab entity) {
            return entity.getEntityId();
        }
    }
}
