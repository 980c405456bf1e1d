/*
 * Shows a video detail page in which one loading overlay is shared by three flows: a playback tip,
 * the call-show setting, and event tracking. Each flow has its own flag. The setting and tracking
 * flows set their flag and show the overlay, and their end hooks clear the flag and hide the
 * overlay only if it was set. The playback tip appears only while neither of the other flows is
 * running, and refreshDetail clears it. Several hooks post a bus event before changing the
 * overlay, and a successful setting opens a dialog.
 */
package com.xm.duotingcallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.hide
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.quavafen.callshow.StringDecoder
import com.xm.duotingcallshow.databinding.DuotingFragmentVideoDetailBinding
import com.xm.duotingcallshow.dialog.DuoTingSettingSuccessDialog
import com.obraren.tool.core.bus.BusHelper

class DuoTingVideoDetailFragment : BaseFakeVideoDetailFragment<ViewBinding>() {

    /**
     * True from trackEvent until finishTrackEvent; while it is set, playVideo shows nothing.
     */
    private var isTrackLoading = false

    /**
     * True from prepareSetting until hideLoading; while it is set, playVideo shows nothing.
     */
    private var isSettingCallShow = false

    /**
     * Set only when playVideo actually showed its tip, so refreshDetail hides the overlay only in
     * that case.
     */
    private var isPendingTipLoading = false

    override fun getContainer(): ViewGroup? = (binding as DuotingFragmentVideoDetailBinding).container

    override fun getCoverView(): ImageView? = (binding as DuotingFragmentVideoDetailBinding).coverView

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DuotingFragmentVideoDetailBinding.inflate(inflater)

    override fun initData() {
    }

    override fun initView() {
        (binding as DuotingFragmentVideoDetailBinding).loadingView.setOnClickListener {}
        (binding as DuotingFragmentVideoDetailBinding).primaryButton.setOnClickListener { applySetting() }
        (binding as DuotingFragmentVideoDetailBinding).secondaryButton.setOnClickListener { requestPermissionAndApply() }
    }

    override fun refreshDetail() {
        // Example: playVideo("x") with no other flow running shows the overlay, the first
        // refreshDetail hides it, and a second call does nothing.
        if (isPendingTipLoading) {
            isPendingTipLoading = false
            (binding as DuotingFragmentVideoDetailBinding).loadingView.hideLoading()
        }
    }

    override fun onSettingSuccess() {
        DuoTingSettingSuccessDialog().show(
            childFragmentManager, "DuoTingSettingSuccessDialog"
        )
    }

    override fun playVideo(tip: String) {
        // If setting is in progress, the overlay keeps its setting text and isPendingTipLoading
        // stays false.
        if (!isSettingCallShow && !isTrackLoading) {
            isPendingTipLoading = true
            (binding as DuotingFragmentVideoDetailBinding).loadingView.showLoading(tip)
        }
    }

    override fun prepareSetting(tip: String) {
        // The tip argument is ignored; the overlay always shows the fixed setting-in-progress
        // text.
        BusHelper.post(StringDecoder.decode(""), "")
        isSettingCallShow = true
        (binding as DuotingFragmentVideoDetailBinding).loadingView.showLoading("来电秀设置中")
    }

    override fun hideLoading() {
        BusHelper.post(StringDecoder.decode(""), "")
        // A hideLoading call without an earlier prepareSetting leaves the overlay as it is.
        if (isSettingCallShow) {
            isSettingCallShow = false
            (binding as DuotingFragmentVideoDetailBinding).loadingView.hideLoading()
        }
    }

    override fun trackEvent(tip: String) {
        BusHelper.post(StringDecoder.decode(""), "")
        // Unlike playVideo, there is no guard here, so the tracking tip replaces whatever text the
        // overlay shows.
        isTrackLoading = true
        (binding as DuotingFragmentVideoDetailBinding).loadingView.showLoading(tip)
    }

    override fun finishTrackEvent() {
        BusHelper.post(StringDecoder.decode(""), "")
        if (isTrackLoading) {
            isTrackLoading = false
            (binding as DuotingFragmentVideoDetailBinding).loadingView.hide()
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
