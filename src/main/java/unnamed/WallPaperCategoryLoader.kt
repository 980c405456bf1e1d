/*
 * Requests the wallpaper categories of one type, sent as the "type" parameter. It hands the parsed
 * beans, or the fixed error message, to the given callbacks.
 */
package unnamed

import com.tiger.wxshow.bean.WallPaperCategoryBean
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl

class WallPaperCategoryLoader {
    fun loadCategories(
        categoryType: Int,
        successCallback: (List<WallPaperCategoryBean>) -> Unit,
        failCallback: (String) -> Unit
    ) {
        val request = NetworkHelper.prefixWithBaseUrl(ApiConfig.wallpaperCategoryPath())
            .let { NetworkHelper.buildRequest(it) } as RequestBuilderImpl
        request.addParam("type", categoryType)
        request.execute(CategoryResponseCallback(successCallback, failCallback))
    }
}
