/*
 * Binds each ThemeData row in the old-user recommendation dialog's list. BaseQuickAdapter inflates
 * the item layout and calls convert for each row. convert loads the cover into the content image,
 * shows the type badge when the theme is new, and sends taps on the image or the OK button to
 * RecommendDialogClick.enter.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.obraren.tool.image.glide.GlideApp

class OldUserCallShowRecommendAdapter(
    data: MutableList<ThemeData>, private val clickEvent: RecommendDialogClick
) : BaseQuickAdapter<ThemeData, BaseViewHolder>(
    R.layout.dialog_old_user_call_show_recommend_item,
    data
) {

    /**
     * Both fields are reassigned on every convert call, so they only hold the views of the row
     * bound most recently.
     */
    private lateinit var btnOk: Button
    private lateinit var ivContent: ImageView

    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        helper?.run {
            val type = getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = getView(R.id.btn_dialog_old_user_call_show_recommend_ok)
            item?.run {
                GlideApp.with(ivContent.context).asBitmap().load(coverUrl).fitCenter()
                    .placeholder(CallShowImageUtil.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade()).into(ivContent)
                // The badge is only made visible when isNew is true; otherwise its visibility is
                // left as the layout or an earlier bind set it.
                if (isNew) {
                    type.visibility = View.VISIBLE
                }
                // The image and the button call the same enter callback, so both taps have the
                // same effect.
                ivContent.setOnClickListener {
                    clickEvent.enter()
                }
                btnOk.setOnClickListener {
                    clickEvent.enter()
                }
            }
        }
    }
}
