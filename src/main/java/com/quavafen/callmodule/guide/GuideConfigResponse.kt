/*
 * Network callback for the guide config request: on success it applies the returned configs to the
 * GuideManager, and on either outcome it runs dispatchByFlags.
 */
package com.quavafen.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.obraren.tool.network.response.IResponse

class GuideConfigResponse(private val guide: GuideManager) : IResponse<List<TablePlaqueConfigBean>> {

    override fun onSuccess(data: List<TablePlaqueConfigBean>?) {
      guide.applyConfigs(data)
      guide.dispatchByFlags()
    }

    override fun onFailure(code: String?, message: String?) {
      guide.dispatchByFlags()
    }
}
