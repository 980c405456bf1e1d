package com.quavafen.callmodule.data.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.JSON
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import com.xm.ark.adcore.core.AdWorker
import java.lang.reflect.Modifier

/**
 * A call-show theme (video or image, with ringtone and wallpaper data) as listed by the server
 * and stored in ObjectBox (properties in [ThemeData_] order). Download state, "like" and
 * "current theme" flags are kept locally. [advertisement]/[adWorker] mark an ad slot in a list.
 */
@Entity
class ThemeData : Cloneable, Parcelable {
    @Id
    var entityId: Long = 0
    var id: String = ""
    var coverUrl: String? = null
    var detailCoverUrl: String? = null
    var shareUrl: String? = null
    var title: String = ""
    var showTitle: String? = null
    var ringUrl: String? = null
    var videoUrl: String = ""
    var likeCount: Int = 0
    var showLikeCount: Int = 0
    var type: Int = 0
    var categoryId: Int = 0
    var status: Int = 0
    var addType: Int = 0
    var imageUrl: String? = null
    var author: String? = null
    var templateType: Int = 0
    var isNew: Boolean = false
    var adLabel: Int = 0
    var path: String? = null
    var isLike: Boolean = false
    var isDown: Boolean = false
    var isCurrentTheme: Boolean = false
    var isTheme: Boolean = false
    var isLocal: Boolean = false
    var coverColor: Int = 0
    var videoDownloadID: Long = 0
    var isVideoDownloadSuccess: Boolean = false
    var isImageDownloadSuccess: Boolean = false
    var isShowSetShowBtn: Boolean = false
    var phoneNumber: String? = null
    var ringtone: String? = null
    var isSelect: Boolean = false
    var classifyId: String? = null
    var currentPage: Long = 0
    var isRecordAudio: Boolean = false
    var adId: String? = null
    var tag: String? = null
    var isCurrentWechatTheme: Boolean = false
    var time: Int = 0
    var songName: String = ""
    var isPlayingRingtone: Boolean = false
    var ringtoneHot: Int = 0
    var number: Int = 0

    @Transient
    @kotlin.jvm.Transient
    var advertisement: Advertisement? = null

    @Transient
    @kotlin.jvm.Transient
    var adWorker: AdWorker? = null

    /** An ad page placed in the detail list (carries an ad instead of a theme). */
    val isDetailsAd: Boolean
        get() = advertisement != null

    /** A video theme (has a video url) rather than an image one. */
    val isVideo: Boolean
        get() = !videoUrl.isNullOrEmpty()

    public override fun clone(): ThemeData = cloneTheme()

    /** A copy of the stored properties (not the ad slot). */
    fun cloneTheme(): ThemeData = ThemeData().also { copy ->
        ThemeData::class.java.declaredFields
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
            .forEach {
                it.isAccessible = true
                it.set(copy, it.get(this))
            }
    }

    /** Passed between pages as the JSON of its stored properties. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(JSON.toJSONString(this))

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThemeData> {
            override fun createFromParcel(source: Parcel): ThemeData =
                JSON.parseObject(source.readString(), ThemeData::class.java)

            override fun newArray(size: Int): Array<ThemeData?> = arrayOfNulls(size)
        }
    }
}
