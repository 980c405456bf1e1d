/*
 * Writes ThemeData rows: put pairs the property ids from ThemeData_ with the entity's values,
 * hands both lists to putRow and writes the returned id into entityId; the nested factory builds a
 * cursor for a transaction.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/** ObjectBox cursor of {@link ThemeData} (the code ObjectBox's generator writes for the entity). */
public final class ThemeDataCursor extends EntityCursor<ThemeData> {

    public ThemeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThemeData_.__INSTANCE, boxStore);
    }

    /**
     * The key is entityId; the string field id is a separate stored property.
     */
    @Override
    public long getId(ThemeData entity) {
        return entity.getEntityId();
    }

    @Override
    public long put(ThemeData e) {
        // Id and value arrays match position by position, so adding or moving a property needs the
        // same change in both. The 17 strings take five string calls, the last holding only
        // songName with three empty slots, and a null string gets id 0 and is skipped. The 27
        // numbers take seven numeric calls; the one at index 24 carries the last three values, the
        // key and the complete flag. Booleans go in as 1 or 0 through b, so isNew true puts 1 in
        // slot 7.
        long id = putRow(e.getEntityId(),
                new int[]{ThemeData_.id.id, ThemeData_.coverUrl.id, ThemeData_.detailCoverUrl.id, ThemeData_.shareUrl.id,
                        ThemeData_.title.id, ThemeData_.showTitle.id, ThemeData_.ringUrl.id, ThemeData_.videoUrl.id,
                        ThemeData_.imageUrl.id, ThemeData_.author.id, ThemeData_.path.id, ThemeData_.phoneNumber.id,
                        ThemeData_.ringtone.id, ThemeData_.classifyId.id, ThemeData_.adId.id, ThemeData_.tag.id,
                        ThemeData_.songName.id},
                new String[]{e.getId(), e.getCoverUrl(), e.getDetailCoverUrl(), e.getShareUrl(),
                        e.getTitle(), e.getShowTitle(), e.getRingUrl(), e.getVideoUrl(),
                        e.getImageUrl(), e.getAuthor(), e.getPath(), e.getPhoneNumber(),
                        e.getRingtone(), e.getClassifyId(), e.getAdId(), e.getTag(),
                        e.getSongName()},
                new int[]{ThemeData_.likeCount.id, ThemeData_.showLikeCount.id, ThemeData_.type.id, ThemeData_.categoryId.id,
                        ThemeData_.status.id, ThemeData_.addType.id, ThemeData_.templateType.id, ThemeData_.isNew.id,
                        ThemeData_.adLabel.id, ThemeData_.isLike.id, ThemeData_.isDown.id, ThemeData_.isCurrentTheme.id,
                        ThemeData_.isTheme.id, ThemeData_.isLocal.id, ThemeData_.coverColor.id, ThemeData_.videoDownloadID.id,
                        ThemeData_.isVideoDownloadSuccess.id, ThemeData_.isImageDownloadSuccess.id, ThemeData_.isShowSetShowBtn.id,
                        ThemeData_.isSelect.id, ThemeData_.currentPage.id, ThemeData_.isRecordAudio.id,
                        ThemeData_.isCurrentWechatTheme.id, ThemeData_.time.id, ThemeData_.isPlayingRingtone.id,
                        ThemeData_.ringtoneHot.id, ThemeData_.number.id},
                new long[]{e.getLikeCount(), e.getShowLikeCount(), e.getType(), e.getCategoryId(),
                        e.getStatus(), e.getAddType(), e.getTemplateType(), b(e.isNew()),
                        e.getAdLabel(), b(e.isLike()), b(e.isDown()), b(e.isCurrentTheme()),
                        b(e.isTheme()), b(e.isLocal()), e.getCoverColor(), e.getVideoDownloadID(),
                        b(e.isVideoDownloadSuccess()), b(e.isImageDownloadSuccess()), b(e.isShowSetShowBtn()),
                        b(e.isSelect()), e.getCurrentPage(), b(e.isRecordAudio()),
                        b(e.isCurrentWechatTheme()), e.getTime(), b(e.isPlayingRingtone()),
                        e.getRingtoneHot(), e.getNumber()});
        // Keeps the assigned id, so saving the same object again passes a non-zero key and updates
        // its row.
        e.setEntityId(id);
        return id;
    }

    /**
     * Returns a new cursor bound to the given transaction, native handle and store on each call.
     */
    @Internal
    static final class Factory implements CursorFactory<ThemeData> {
        @Override
        public Cursor<ThemeData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThemeDataCursor(tx, cursor, boxStore);
        }
    }
}
