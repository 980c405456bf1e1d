/*
 * An activity shown as a full-width, top-anchored in-app push banner, reached through the route
 * path above. pushStyle is injected from the intent and picks the image, the button and title
 * text, and the label sent with each tracking event. Touches outside the window pass through to
 * the window below, and the back key is ignored. The banner closes from the close icon, from a tap
 * on its root (which also posts a bus message), or from the timer started in onResume.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.BusHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdSwitch
import unnamed.EventTracker

/**
 * 应用内主动push
 */
@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ActivityDialogInsidePushBinding>() {

    /**
     * Defaults to -1 when no extra is supplied. Only 1 selects style one; any other value,
     * including -1, gets style two.
     */
    @Autowired
    @JvmField
    var pushStyle = -1

    private fun getPushText(): String {
        return StringDecoder.decode(if (pushStyle == 1) "" else "")
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding {
        return ActivityDialogInsidePushBinding.inflate(inflater)
    }

    override fun initData() =Unit

    override fun initView() {
        // Padding on the decor view insets the banner from the screen sides and top, while the
        // window itself stays MATCH_PARENT wide.
        window.decorView
            .setPadding(resources.getDimensionPixelOffset(R.dimen.base_dp_13),
                resources.getDimensionPixelOffset(R.dimen.base_dp_24),
                resources.getDimensionPixelOffset(R.dimen.base_dp_13), 0)

        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        // The attributes are assigned back so the width, height and gravity changes reach the
        // window.
        window.attributes = params
        // 窗口外的触摸事件交给下层窗口
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        binding.ivDismiss.setOnClickListener { view ->
            EventTracker.trackEvent(StringDecoder.decode(""),
                    getPushText(), StringDecoder.decode(""))
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Recorded each time initView runs, as the banner is shown.
        EventTracker.trackEvent(StringDecoder.decode(""),
                getPushText(), StringDecoder.decode(""))
        // 设置push文件案例
        if (pushStyle == 1) {
            binding.clActionContainer.setImageResource(R.mipmap.ic_inside_push_style1)
            binding.btnAction.text = StringDecoder.decode("")
            binding.tvActionTitle.text = StringDecoder.decode(
                    "")
        } else {
            binding.clActionContainer.setImageResource(R.mipmap.ic_inside_push_style2)
            binding.btnAction.text = StringDecoder.decode("")
            binding.tvActionTitle.text = StringDecoder.decode("")
        }
        // 点击事件
        binding.root.setOnClickListener { view ->// 用户点击弹窗交互区域
            EventTracker.trackEvent(StringDecoder.decode(""),
                    getPushText(), StringDecoder.decode(""))
            BusHelper.post(StringDecoder.decode(""), "")
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Every close path uses the pull_out exit animation, including the close icon, the root tap
     * and the timer.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.pull_out)
    }

    // 屏蔽返回键
    override fun onBackPressed() = Unit

    override fun onResume() {
        super.onResume()
        // Each resume launches another timed close in lifecycleScope without cancelling earlier
        // ones, so the earliest launch decides when the banner closes. All of them are cancelled
        // if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            // 10秒后退出页面
            AdSwitch.delay(10000L)
            EventTracker.trackEvent(StringDecoder.decode(""),
                    getPushText(), StringDecoder.decode(""))
            finish()
        }
    }
}
