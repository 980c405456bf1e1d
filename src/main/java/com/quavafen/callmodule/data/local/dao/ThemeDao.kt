/*
 * Reads and writes ThemeData entries in ObjectBox. A single entity type carries several flags: the
 * current call show, a per-contact theme, the current chat show and a like mark. Several methods
 * decide from those flags whether to keep an entry with updated flags or delete it. Classified
 * theme pages are cached by classifyId and currentPage, and the single-item addLike also mirrors
 * each like change into the StoragePaths theme list.
 */
package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import unnamed.StoragePaths

object ThemeDao {


    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getThemeDataBox() below.
     */
    @get:JvmName("themeDataBoxField") val themeDataBox = ObjectBox.store.boxFor(ThemeData::class.java)


    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        // If several entries are marked current, the first match is returned; the result is null
        // when none is marked.
        return themeDataBox.query().equal(
            ThemeData_.isCurrentTheme,
            true,
        ).build().findFirst()
    }

    fun getContactThemeList(): List<ThemeData> {
        return themeDataBox.query().equal(
            ThemeData_.isTheme,
            true,
        ).build().find()
    }

    fun getClassThemeByPage(classifyId: String, page: Long): List<ThemeData> {
        // classifyId is matched ignoring case and currentPage exactly, the same keys that
        // putClassTheme writes.
        return themeDataBox.query().equal(
            ThemeData_.classifyId,
            classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE,
        ).equal(ThemeData_.currentPage, page).build().find()
    }

    fun put(data: ThemeData): Long = themeDataBox.put(data)

    /** Takes an entry off as the current call show: it is removed, unless it is also the chat show, which keeps it stored without the mark. */
    fun unmarkCurrentTheme(data: ThemeData) {
        if (data.isCurrentWechatTheme) put(data.apply { isCurrentTheme = false }) else remove(data)
    }


    /**
     * 获取指定用户的主题
     * @param phoneNumber 指定用户号码
     * @return 返回主题数据，当号码为空或指定用户获取不到主题时返回空
     */
    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        if (phoneNumber.isNullOrEmpty()) return null
        return themeDataBox
            .query()
            .equal(
                ThemeData_.phoneNumber,
                phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE,
            )
            .build()
            .findFirst()
    }

    suspend fun addLike(data: ThemeData) {
        // Toggles the like. For example, isLike false with likeCount 4 becomes true with 5, and
        // toggling again gives false with 4.
        data.isLike = !data.isLike
        val step = if (!data.isLike) {
            -1
        } else {
            1
        }
        data.likeCount += step

        if (data.isLike) {
            ThemeShowViewModel.postStatistics(StringDecoder.decode(""), StringDecoder.decode(""), data.id)
            themeDataBox.put(data)
        } else {
            // An unliked entry is touched only if it was stored (entityId above 0). It is kept
            // with its new flags when it is still a current, contact or chat theme, and deleted
            // otherwise.
            if (data.entityId > 0) {
                if (data.isCurrentTheme || data.isTheme || data.isCurrentWechatTheme) themeDataBox.put(data) else themeDataBox.remove(data)
            }
        }

        // The StoragePaths list is toggled in the same way. contains and remove match by
        // ThemeData's equals.
        if (StoragePaths.getThemeList().contains(data)) {
            StoragePaths.getThemeList().remove(data)
        } else {
            StoragePaths.getThemeList().add(data)
        }

    }

    fun remove(data: ThemeData): Boolean {
        return themeDataBox.remove(data)
    }

    fun removeClassThemeByPage(classifyId: String, page: Long): Long {
        return themeDataBox.query().equal(
            ThemeData_.classifyId,
            classifyId,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).equal(
            ThemeData_.currentPage,
            page
        ).build().remove()
    }

    fun getThemeDataBox(): Box<ThemeData> {
        return themeDataBox
    }

    fun putClassTheme(list: List<ThemeData>, classifyId: String, page: Long) {
        // If the currently set theme appears in the incoming list by videoUrl, the stored entry
        // replaces the fresh one so its flags survive the rewrite. With several matches, the last
        // index wins.
        val setTheme = getCurrentSettingTheme()
        val putList = list.toMutableList()

        setTheme?.let {
            var targetIndex = -1
            for ((index, data) in list.withIndex()) {
                if (data.videoUrl == setTheme.videoUrl) {
                    targetIndex = index
                }
            }
            if (targetIndex != -1) {
                putList[targetIndex] = setTheme
            }
        }
        // Every cached entry for this classifyId is removed, across all pages, before the new page
        // is written. Afterwards only this page remains for the class.
        themeDataBox.query().equal(ThemeData_.classifyId,
            classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove()
        for (data in putList) {
            data.classifyId = classifyId
            data.currentPage = page
            // adId takes the advertisement's redirectId, or an empty string when no advertisement
            // is set.
            data.adId = data.advertisement?.redirectId ?: ""
            themeDataBox.put(data)
        }
    }

    /**
     * True once any entry is flagged isTheme.
     */
    fun hasSetTheme(): Boolean {
        return getContactThemeList().isNotEmpty()
    }

    /**
     * Stores the given entries as they are, without changing isLike, likeCount or the StoragePaths
     * list.
     */
    suspend fun addLike(data: MutableList<ThemeData>) {
        for (item in data) {
            themeDataBox.put(item)
        }
    }

    /**
     * Clears the like but always keeps the entry stored, unlike cancelLike(id), which may delete
     * it.
     */
    fun cancelLike(themeData: ThemeData) {
        themeData.isLike = false
        themeDataBox.put(themeData)
    }


    suspend fun getLikeThemeList(): List<ThemeData> {
        return themeDataBox.query().equal(
            ThemeData_.isLike,
            true,
        ).build().find()
    }

    /**
     * 取消收藏
     * @param id 铃声ID
     *
     * 1. 正常收藏的铃声（即ThemeData的isCurrentTheme为false），取消收藏后直接删除
     * 2. 收藏当前设置铃声，设置的铃声（即ThemeData的isCurrentTheme为true）取消收藏后
     *     ringtone setting 中仍会存在
     */
    suspend fun cancelLike(id: String) {
        val res = themeDataBox.query().equal(
            ThemeData_.id,
            id,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).build().findFirst()

        // An id with no stored entry leaves the box unchanged.
        res ?: return
        if (res.isCurrentTheme) {
            res.isLike = false
            themeDataBox.put(res)
        } else {
            themeDataBox.remove(res)
        }
    }
}
