/*
 * Adapts one network response to the category loader's two callbacks. Every failure reports the
 * same fixed message, whatever the code or message.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.tiger.wxshow.bean.WallPaperCategoryBean
import com.obraren.tool.network.response.IResponse

class CategoryResponseCallback internal constructor(
    private val successCallback: (List<WallPaperCategoryBean>) -> Unit,
    private val failCallback: (String) -> Unit
) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) = failCallback("\u7f51\u7edc\u5f00\u5c0f\u5dee\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d")

    override fun onSuccess(t: Any?) {
        try {
            val categories = JSON.parseArray(t.toString(), WallPaperCategoryBean::class.java)
            successCallback(categories)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
