/*
 * Implements IBaseWebViewContainer for web-interface tests. close increments a public counter that
 * tests assert on, and getActivity returns the optional activity given at construction. Both
 * view-group getters return null, and every other method does nothing.
 */
package com.xm.ark.adcore.web

import android.app.Activity
import android.view.ViewGroup
import com.xm.ark.base.beans.AdModuleExcitationBean
import com.xm.ark.base.common.IBaseWebViewContainer

/** Test double for the page hosting the SDK web view: counts close calls. */
class RecordingWebContainer(private val activity: Activity? = null) : IBaseWebViewContainer {
    /**
     * Counts close calls since construction. Nothing in this class resets it, so each test builds
     * its own instance to start from 0.
     */
    var closes = 0
    /**
     * Null unless an activity was passed in, so code under test that asks the container for an
     * activity gets none by default.
     */
    override fun getActivity(): Activity? = activity
    override fun close() { closes++ }
    override fun reload() {}
    override fun pullToRefresh() {}
    override fun onRefreshComplete() {}
    override fun enableOnBackPressed(enable: Boolean) {}
    override fun enableOnResumeOnPause(enable: Boolean) {}
    override fun enablePullToRefresh(enable: Boolean) {}
    override fun enableReloadWhenLogin(enable: Boolean) {}
    override fun showLoadingPage() {}
    override fun hideLoadingPage() {}
    override fun showLoadingDialog() {}
    override fun hideLoadingDialog() {}
    override fun showRewardView(rewardBean: AdModuleExcitationBean?) {}
    override fun showExitRewardView(rewardBean: AdModuleExcitationBean?) {}
    override fun updateTipStatus(flag: Int) {}
    override fun setActionButtons(menuList: String?) {}
    override fun getBannerContainer(): ViewGroup? = null
    override fun getNativeAdGroup(): ViewGroup? = null
}
