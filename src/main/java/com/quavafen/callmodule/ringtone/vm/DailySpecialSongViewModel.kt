/*
 * Loads ThemeData for a category and publishes it through themes. getDataList compares the stored
 * last-update time with the start of today. If the stored time is older, it fetches fresh data,
 * resolving MAIN_TAB_ID to the first category from getRingtoneCategory. Otherwise it decrypts,
 * URL-decodes and parses the cached string. Both stored values are kept in preferences through
 * PreferenceDelegate.
 */
package com.quavafen.callmodule.ringtone.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.PreferenceDelegate
import callshow.common.util.ext.getDayStartMillis
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.RingtoneApi
import java.net.URLDecoder
import java.util.Calendar
import java.util.Random

/**
 * 每日特选歌曲铃声ViewModel
 */
class DailySpecialSongViewModel : ViewModel() {
    
    // 使用MutableLiveData来存储主题数据
    internal val mutableThemes = MutableLiveData<List<ThemeData>>()
    /**
     * Observers get a read-only view; writes go through mutableThemes.
     */
    val themes: LiveData<List<ThemeData>> = mutableThemes

    // 使用委托属性来存取数据
    internal var lastUpdateTime by PreferenceDelegate(StringDecoder.decode(""), 0L)
    internal var cachedData by PreferenceDelegate(StringDecoder.decode(""), "")

    /**
     * 获取数据列表，分类ID
     * @param categoryId 分类ID，可能是主标签ID或小标签ID
     */
    fun getDataList(categoryId: Int) {
        // This work runs on the IO dispatcher, so results are delivered with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val lastTime = lastUpdateTime
            val cal = Calendar.getInstance()
            // 如果上次更新时间早于当天开始时间，说明需要重新拉取新数据
            if (lastTime < cal.getDayStartMillis()) {
                if (categoryId == MAIN_TAB_ID) {
                    // 如果是主标签，获取标签列表，并获取第一个小标签的数据
                    getRingtoneCategory { list ->
                        if(list.isNotEmpty()){
                            // Only the first returned category is fetched.
                            fetchThemesByCategory(list[0].id)
                        } else {
                            mutableThemes.postValue(ArrayList())
                        }
                    }
                } else {
                    // 如果是小标签，直接拉取数据
                    fetchThemesByCategory(categoryId)
                }
            } else {
                // 如果不需要更新数据，直接返回缓存数据
                if (TextUtils.isEmpty(cachedData)) {
                    // An empty cache still posts an empty list, so observers get an update.
                    mutableThemes.postValue(ArrayList())
                } else {
                    var themeList = JSON.parseObject(URLDecoder.decode(
                        EncodeUtils.decryptByPublic(cachedData), StringDecoder.decode("")),
                        ThemeList::class.java)

                    val resList = themeList.list.map { t ->
                        t.ringtoneHot = 30 + Random().nextInt(60)
                        t
                    }
                    mutableThemes.postValue(resList)
                }
            }
        }
    }

    /**
     * 获取铃声分类
     * @param callBack - 回调数据获取结果
     */
    fun getRingtoneCategory(callBack : (List<CategoryBean>)->Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A request failure reaches callBack as an empty list.
            RingtoneApi.getRingtoneCategories(DAILY_SPECIAL_SUB_TAB_ID, RingtoneCategoryCallback(callBack))
        }
    }

    /**
     * 根据铃声标签id 获取该标签下的铃声列表
     * @param categoryId - 铃声标签ID
     */
    private fun fetchThemesByCategory(categoryId: Int) {
        RingtoneApi.getThemeList(categoryId, false, 1, 5, 10, DAILY_SPECIAL_SUB_TAB_ID,
            ThemeListCallback(this@DailySpecialSongViewModel)
        )
    }

    companion object {
        // 常量，-1 表示主标签，需要先获取标签列表
        private const val MAIN_TAB_ID = -1
        // 常量，请求铃声分类及铃声列表时使用的标签参数
        private const val DAILY_SPECIAL_SUB_TAB_ID = 12
    }
}
