/*
 * Binds each Banner to a row that loads its bg image and sets a badge from badge. Clicking the
 * root container opens a routed page and records a tracking event. A banner of type 0 passes 1 as
 * the route extra, and any other type passes 2. If the holder or item is null, the row stays
 * unbound.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.CommonUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.base.ext.setBadge
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.api.load

class MainBannerAdapter(list: List<Banner>) : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, list) {

    override fun convert(helper: BaseViewHolder?, item: Banner?) {
        helper?.run {
            item?.let {
                val ivBanner = getView<ImageView>(R.id.item_iv_banner)
                ivBanner.load {
                    source(it.bg)
                }
                setBadge(getView(R.id.item_iv_badge), it.badge)
                // The safe call skips the listener only if getView returns null; the banner's type
                // is read when the click happens.
                getView<ConstraintLayout>(R.id.root_container)?.setOnClickListener { _ ->
                    ARouter.getInstance().build(StringDecoder.decode(""))
                            .withInt(StringDecoder.decode(""), if (it.type == 0) 1 else 2)
                            .navigation()
                    CommonUtils.trackEvent(StringDecoder.decode(""), StringDecoder.decode(if (it.type == 0) "" else ""))
                }
            }
        }
    }
}
