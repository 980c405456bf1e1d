/*
 * Builds and sends two server requests through NetworkHelper: the ringtone categories of a tab,
 * and one page of themes with filter and paging parameters. Endpoint paths and parameter keys come
 * from StringDecoder.decode, and results go to the IResponse callback. The get functions only
 * forward to the load ones, and @JvmStatic lets Java call them as static methods.
 */
package unnamed

import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder

/** Server requests of the ringtone pages: the ringtone categories of a tab, and a page of ringtones. */
object RingtoneApi {

    @JvmStatic
    fun loadCategories(tabId: Int, callback: IResponse<Any>) {
        // The cast is what makes addParam available; it throws ClassCastException if buildRequest
        // returns any other builder type.
        val request = NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode(""))) as RequestBuilderImpl
        request.addParam(StringDecoder.decode(""), tabId)
        request.execute(callback)
    }

    /**
     * The same request under another name, for existing callers.
     */
    @JvmStatic
    fun getRingtoneCategories(tabId: Int, callback: IResponse<Any>) = loadCategories(tabId, callback)

    @JvmStatic
    fun loadThemes(
        categoryId: Int, recommend: Boolean, page: Int, themeType: Int, pageSize: Int, tabId: Int,
        callback: IResponse<Any>
    ) {
        val request = NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode(""))) as RequestBuilderImpl
        request.addParam(StringDecoder.decode(""), categoryId)
        request.addParam(StringDecoder.decode(""), recommend)
        // page and pageSize are passed through as given; no range is checked here.
        request.addParam(StringDecoder.decode(""), page)
        request.addParam(StringDecoder.decode(""), themeType)
        request.addParam(StringDecoder.decode(""), pageSize)
        request.addParam(StringDecoder.decode(""), tabId)
        request.execute(callback)
    }

    /**
     * Forwards every argument unchanged to loadThemes.
     */
    @JvmStatic
    fun getThemeList(
        categoryId: Int, recommend: Boolean, page: Int, themeType: Int, pageSize: Int, tabId: Int,
        callback: IResponse<Any>
    ) = loadThemes(categoryId, recommend, page, themeType, pageSize, tabId, callback)
}
