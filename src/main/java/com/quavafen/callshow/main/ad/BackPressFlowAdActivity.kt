/*
 * Hosts the back-press flow ad in a full-width window strip anchored to the top of the screen.
 * initView sizes the window and lets touches outside it pass through. initData asks
 * BackPressAdViewModel to fill adContainer and finishes the activity whenever the ViewModel gives
 * up. It also registers a FinishObserver on a decoded bus key.
 */
package com.quavafen.callshow.main.ad

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding

import com.quavafen.callshow.databinding.ActivityBackPressFlowAdBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.utils.AppSystemUtils

class BackPressFlowAdActivity : AbstractActivity<ViewBinding>() {

    private val viewModel: BackPressAdViewModel by viewModels()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityBackPressFlowAdBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AppSystemUtils.setStatusBarStyle(this, false)
        val params: WindowManager.LayoutParams = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        window.attributes = params
        // FLAG_NOT_TOUCH_MODAL sends touches outside this wrap-content window to the windows
        // behind it instead of consuming them.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
    }

    override fun initData() {
        // The cast is needed because binding is typed as ViewBinding, while getBinding returns an
        // ActivityBackPressFlowAdBinding.
        viewModel.loadBackPressFlowAd(this, (binding as ActivityBackPressFlowAdBinding).adContainer, block = {
            finish()
        })
        BusHelper.observe(StringDecoder.decode(""), this, FinishObserver(this))
    }

}
