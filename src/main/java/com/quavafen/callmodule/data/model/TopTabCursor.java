/*
 * Writes TopTab objects into an ObjectBox store. Each property id is cached once from TopTab_, and
 * put streams the entity's fields to the native cursor in three collect calls. The first call
 * carries PUT_FLAG_FIRST, the middle one no flag, and the last PUT_FLAG_COMPLETE; that final call
 * returns the stored ID, which is then written back into the entity. The untyped getId and put
 * overloads cast and delegate to the typed ones, and Factory creates a cursor per transaction.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TopTabCursor extends Cursor {
    /**
     * Shared getter from TopTab_, used by getId to read the entity's ID.
     */
    private static final TopTab_.TopTabIdGetter ID_GETTER = TopTab_.__ID_GETTER;


    /**
     * Property ids are copied from TopTab_ at class load. They tag each value passed to the
     * collect calls.
     */
    private final static int __ID_id = TopTab_.id.id;
    private final static int __ID_categoryId = TopTab_.categoryId.id;
    private final static int __ID_tabName = TopTab_.tabName.id;
    private final static int __ID_tabType = TopTab_.tabType.id;
    private final static int __ID_introduce = TopTab_.introduce.id;
    private final static int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
    private final static int __ID_isSelect = TopTab_.isSelect.id;
    private final static int __ID_selecteIcon = TopTab_.selecteIcon.id;
    private final static int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
    private final static int __ID_afterFontColor = TopTab_.afterFontColor.id;
    private final static int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
    private final static int __ID_classify = TopTab_.classify.id;

    public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the cursor to the TopTab_ entity description.
        super(tx, cursor, TopTab_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Object entity) {
        // A non-TopTab argument throws ClassCastException at this cast.
        long id = getId((TopTab) entity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    @Override
    public long put(Object entity) {
        // Casts to TopTab. A non-TopTab argument throws ClassCastException before anything is
        // written.
        long entityId = put((TopTab) entity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return entityId;
    }

    public final long getId(TopTab entity) {
        long id = ID_GETTER.getId(entity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    /**
     * Puts an object into its box.
     *
     * @return The object's entity ID.
     */
    public final long put(TopTab entity) {
        // A null string gets property id 0, which makes the collect call skip that slot. For
        // example, a null categoryId leaves __id13 at 0.
        String categoryId = entity.getCategoryId();
        int __id13 = categoryId != null ? __ID_categoryId : 0;
        String tabName = entity.getTabName();
        int __id3 = tabName != null ? __ID_tabName : 0;
        String introduce = entity.getIntroduce();
        int __id6 = introduce != null ? __ID_introduce : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int __id11 = backgroundUrl != null ? __ID_backgroundUrl : 0;

        // Opens the put with PUT_FLAG_FIRST and fills four string slots. The key is 0 because the
        // ID is supplied only on the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id13, categoryId, __id3, tabName, __id6, introduce, __id11, backgroundUrl);

        String selecteIcon = entity.getSelecteIcon();
        int __id9 = selecteIcon != null ? __ID_selecteIcon : 0;
        String unselecteIcon = entity.getUnselecteIcon();
        int __id10 = unselecteIcon != null ? __ID_unselecteIcon : 0;
        String afterFontColor = entity.getAfterFontColor();
        int __id8 = afterFontColor != null ? __ID_afterFontColor : 0;
        String beforeFontColor = entity.getBeforeFontColor();
        int __id7 = beforeFontColor != null ? __ID_beforeFontColor : 0;
        // Middle call with flags 0, adding the remaining four strings to the same pending put.
        collect400000(cursor, 0, 0,
                __id9, selecteIcon, __id10, unselecteIcon, __id8, afterFontColor, __id7, beforeFontColor);

        String classify = entity.getClassify();
        int __id2 = classify != null ? __ID_classify : 0;
        // The completing call passes the entity's current ID as the key and returns the ID
        // actually stored. Unused string, byte-array, int, float and double slots are sent as 0 or
        // null, and isSelect is encoded as 1 or 0.
        long entityId = collect313311(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
                __id2, classify,
                0, null, 0, null, 0, null,
                __ID_id, entity.getId(),
                __ID_tabType, entity.getTabType(),
                __ID_isSelect, entity.isSelect() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned ID back lets a later put of the same object address the same stored
        // record.
        entity.setEntityId(entityId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityId;
    }

    @Internal
    static final class Factory implements CursorFactory<TopTab> {
        @Override
        public Cursor<TopTab> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            TopTabCursor topTabCursor = new TopTabCursor(tx, cursor, boxStore);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return topTabCursor;
        }
    }
}
