/*
 * "Mine" tab fragment registered with ARouter. It fills the header and two menu rows from
 * `MineViewModel`, opens three other screens on click, and shows a banner ad for scene "20019".
 * The ad loads only while `AppConfigStore` reports neither `isEnabled` nor `isFlagCache`.
 * `adWorker` is the one piece of ad state: `loadAd` returns early while it is set. `destroyAd`
 * clears it after a failure, close, video finish or fragment destroy, so a later `onResume` can
 * load a fresh ad.
 */
package com.telderix.heartbeat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import callshow.common.mine.BaseMineFragment
import callshow.common.util.CommonUtils
import callshow.heartbeat.databinding.FragmentMineBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.ext.live.bindSrc
import com.quavafen.base.ext.live.text
import com.quavafen.base.ext.click
import com.quavafen.base.ext.setGone
import com.quavafen.base.ext.setVisible
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.AppSystemUtils

import unnamed.AdPreloader
import unnamed.AppConfigStore

@Route(path = "/mine/MineFragment")
class MineFragment : BaseMineFragment<FragmentMineBinding>() {

    /**
     * Scoped to this fragment through `viewModels`, so `initView` and `initData` use the same
     * instance.
     */
    private val mViewModel by viewModels<MineViewModel>()

    /**
     * Non-null from the start of a load until `destroyAd`; this is what stops a second ad load.
     */
    private var adWorker: AdWorker? = null

    /**
     * Nulling the worker lets `loadAd` run again, and hiding the container leaves no empty banner
     * space.
     */
    private fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
        binding.mineAdContainer.setGone()
    }

    private fun loadAd() {
        // `initData` and `onResume` can both call this on first display; this early return keeps
        // it to a single worker.
        if (adWorker != null) return
        // The same flags are checked again here, even though both callers already tested them.
        if (!AppConfigStore.isEnabled() && !AppConfigStore.isFlagCache()) {
            // A preload is requested for the same scene id that the worker below uses.
            AdPreloader.getInstance().preload(requireActivity(), SceneAdRequest("20019"))
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.bannerContainer = binding.mineAdContainer
            // `activity` is null when the fragment is detached; then `adWorker` stays null and the
            // `load()` call below does nothing.
            adWorker = activity?.let {
                AdWorker(it, SceneAdRequest("20019"), adWorkerParams,
                    object : IAdListener {
                        override fun onAdLoaded() {
                            // The container stays hidden until an ad has loaded, then is shown
                            // just before the ad is displayed.
                            binding.mineAdContainer.setVisible()
                            adWorker?.show(activity)
                        }

                        override fun onAdShowed() {
                        }

                        override fun onAdShowFailed() {
                            destroyAd()
                        }

                        override fun onAdFailed(msg: String) {
                            destroyAd()
                        }

                        override fun onVideoFinish() {
                            destroyAd()
                        }

                        override fun onRewardFinish() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdClosed() {
                            destroyAd()
                        }

                        override fun onSkippedVideo() {
                        }

                        override fun onStimulateSuccess() {
                        }

                    })
            }
            adWorker?.load()
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater)
    }

    override fun initView() {
        binding.let {
            it.mineLayoutTop.layoutParams.let { loparams ->
                with(loparams as ConstraintLayout.LayoutParams) {
                    // The top block is pushed down by the status bar height plus 40; `setMargins`
                    // takes pixels, so the 40 is raw pixels, not dp.
                    setMargins(0, AppSystemUtils.getStatusBarHeight(resources) + 40, 0, 0)
                }
            }

            // Binds the view model's `Live` values to views; the values themselves are set by
            // `fillData` in `initData`.
            mViewModel.run {
                it.mineTvAppName.text(appName)
                it.mineTvVersion.text(appVersion)
                it.mineLayoutCollect.mineIv.bindSrc(collectIcon)
                it.mineLayoutCollect.mineTv.text(collectText)
                it.mineLayoutSetting.mineIv.bindSrc(settingIcon)
                it.mineLayoutSetting.mineTv.text(settingText)
            }

            it.mineLayoutFix.click {
                CommonUtils.trackClick("我的", "权限修复")
                ARouter.getInstance().build("/callshow/FixToolActivity").navigation(requireContext())
            }
            it.mineLayoutCollect.root.click {
                CommonUtils.trackClick("我的", "我的收藏")
                ARouter.getInstance().build("/callshow/CollectActivity")
                    .navigation(requireContext())
            }
            // Unlike the other two entries, the settings screen opens without a click-tracking
            // call.
            it.mineLayoutSetting.root.click {
                ARouter.getInstance()
                    .build("/common/SettingActivity").navigation(requireContext())
            }

        }
    }

    override fun initData() {
        mViewModel.fillData()
        if (!AppConfigStore.isEnabled() && !AppConfigStore.isFlagCache()) {
            loadAd()
        }
    }

    /**
     * Tries the ad again on every resume; the `adWorker` guard means this does nothing while a
     * worker exists.
     */
    override fun onResume() {
        super.onResume()
        if (!AppConfigStore.isEnabled() && !AppConfigStore.isFlagCache()) {
            loadAd()
        }
    }

    /**
     * Releases the ad worker and hides its container when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyAd()
    }

}
