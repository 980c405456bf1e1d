/*
 * Full-screen new-user unlock page that the back key cannot close. initView logs a page view,
 * clears GuideManager.flag504, stretches the window to full size and routes both text views to
 * onClick. initData observes the view model's unlock and reward state, then starts a countdown.
 * Each tick rewrites tvCountDown, and when it finishes, rewardView is shown and the title changes.
 * Both buttons log a click and cancel the countdown, so whatever happens next is decided by the
 * observers of unlockState and rewardedState.
 */
package com.quavafen.callmodule.guide.unlock

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserUnlockBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.EventTracker

/**
 * 新用户解锁页面
 */
@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ViewBinding>(), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The viewModels delegate scopes the view model to this activity, so the countdown and state
     * outlive configuration changes.
     */
    private val viewModel by viewModels<NewUserUnlockViewModel>()

    /**
     * Returned as the base ViewBinding type, so later code casts binding back to
     * ActivityNewUserUnlockBinding to reach its views.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = ActivityNewUserUnlockBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    override fun initData() {
        // viewModel解锁状态观察
        viewModel.unlockState.observe(this, UnlockStateObserver.INSTANCE)
        viewModel.rewardedState.observe(this, UnlockResultObserver(this))
        // 新手专享倒计时
        viewModel.startCountDown(onTick = {
            StringDecoder.decode("") + it
            with(binding as ActivityNewUserUnlockBinding) {
                // Each tick value is placed between two decoded strings, e.g. a tick of 5 shows
                // the prefix, then "5", then the suffix.
                tvCountDown.text = StringDecoder.decode("") + "$it" + StringDecoder.decode("")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }, onCountDownFinish = {
            with(binding as ActivityNewUserUnlockBinding) {
                // Runs once, when the countdown ends, and switches the page from the timer to the
                // reward view.
                rewardView.show()
                titleView.text = StringDecoder.decode("")
            }
            StringDecoder.decode("")
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        })
    }

    override fun initView() {
        // 埋点
        EventTracker.trackPageView(StringDecoder.decode(""))

        // Cleared every time this page is created.
        GuideManager.flag504 = false
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        // 窗口铺满全屏
        window.let {
            // Removing the decor padding and setting MATCH_PARENT on both axes lets the page cover
            // the whole screen.
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        with(binding as ActivityNewUserUnlockBinding) {
            tvCountDown.setOnClickListener(this@NewUserUnlockActivity)
            tvCancel.setOnClickListener(this@NewUserUnlockActivity)
        }
    }

    // 屏蔽返回键
    override fun onBackPressed() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onClick(v: View?) {
        // A null view has no id and matches neither branch, so only the trailing check runs.
        when (v?.id) {
            R.id.tv_count_down -> {
                // 埋点
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                // Both buttons cancel the countdown the same way; only the tracked event arguments
                // differ.
                viewModel.cancelCountDown()
            }
            R.id.tv_cancel -> {
                // 埋点
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                viewModel.cancelCountDown()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
