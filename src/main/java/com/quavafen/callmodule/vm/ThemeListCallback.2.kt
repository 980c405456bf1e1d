/*
 * Turns an encrypted theme-list response into a ThemeList and feeds it to the ThemeShowViewModel.
 * The text is decrypted, URL-decoded and parsed with fastjson. A non-empty list is posted to the
 * view model's LiveData and cached through ThemeDao under the current page text and number. A
 * failure only clears the loading-next flag.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeListCallback internal constructor(private val viewModel: ThemeShowViewModel) : IResponse<Any> {
    override fun onFailure(s: String?, s1: String?) {
        viewModel.setLoadingNext(false)
    }

    override fun onSuccess(obj: Any?) {
        // A null response becomes the text "null" here, because Kotlin's toString on a null value
        // returns that.
        val themeList = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(
                    obj.toString()
                ),
                StringDecoder.decode("")
            ), ThemeList::class.java
        )
        LogUtils.e(
            StringDecoder.decode(""),
            JSON.toJSONString(themeList)
        )
        themeList?.let {
            if (it.list.isNullOrEmpty()) {
                //没有下一页了或者暂时没有数据了
                it.hasNext = false
            }
            else {
                viewModel.themeListLiveData.postValue(themeList.list)
                ThemeDao.putClassTheme(
                    themeList.list,
                    viewModel.pageNumberText,
                    viewModel.pageNumber
                )
            }
        }
    }
}
