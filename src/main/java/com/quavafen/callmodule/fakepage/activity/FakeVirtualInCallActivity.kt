/*
 * Shows an in-call screen made of a FakeVirtualInCallFragment plus an optional top image, close
 * image and close button, all driven by ARouter-injected fields. initView sets the status bar
 * style, adds the fragment synchronously with showCloseButton as its argument, and, only when
 * showCloseButton is true, shows ivClose and makes it finish the activity. initData replaces the
 * top and close images only for resource ids other than -1.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.util.ext.withArgs
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFakeVirtualInCallBinding
import com.quavafen.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppSystemUtils
import kotlin.jvm.JvmField

@Route(path = "/fakepage/BaseFakeVirtualInCallActivity")
class FakeVirtualInCallActivity : AbstractActivity<ViewBinding>() {

    companion object {
        @JvmField
        val defaultCode = 0
    }

    /**
     * Read twice in initView: as the fragment argument, and to decide whether ivClose is shown and
     * clickable.
     */
    @Autowired
    @JvmField
    var showCloseButton = false

    /**
     * -1 means no override; initData then leaves ivTop with the image the layout gives it.
     */
    @Autowired
    @JvmField
    var topImageRes = -1

    /**
     * Applied to ivClose, the same view that acts as the close button.
     */
    @Autowired
    @JvmField
    var bottomImageRes = -1

    override fun getBinding(inflater: LayoutInflater): ViewBinding = createBinding(inflater)

    override fun initData() {

        // takeIf maps -1 to null, so the let block and its binding cast are skipped, e.g.
        // topImageRes = -1 leaves ivTop untouched.
        topImageRes.takeIf { it != -1 }?.let {
            binding.run {
                this as ActivityFakeVirtualInCallBinding
                ivTop.setImageResource(it)
            }

        }
        bottomImageRes.takeIf { it != -1 }?.let {
            binding.run {
                this as ActivityFakeVirtualInCallBinding
                ivClose.setImageResource(it)
            }
        }
    }

    override fun initView() {
        AppSystemUtils.setStatusBarStyle(this, true)
        // commitNow runs the transaction synchronously, so the fragment is attached before the
        // close button is set up below.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_container,
                FakeVirtualInCallFragment().apply {
                    withArgs(
                        StringDecoder.decode("") to showCloseButton
                    )
                },
                StringDecoder.decode("")
            )
            .commitNow()
        for (i in 1..10) {
            for (i in 1..10) {
            }
        }
        // When false, ivClose gets no click listener and is not shown here, though initData may
        // still set its image.
        if (showCloseButton) {
            binding.run {
                this as ActivityFakeVirtualInCallBinding
                NotificationViewUtils.showView(ivClose)
                ivClose.setOnClickListener(FakeVirtualInCallCloseListener(this@FakeVirtualInCallActivity))
            }
        }
    }

    /**
     * Returns the concrete binding type; getBinding widens it to ViewBinding, which is why
     * initView and initData cast it back.
     */
    protected fun createBinding(inflater: LayoutInflater): ActivityFakeVirtualInCallBinding {
        var binding = ActivityFakeVirtualInCallBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return binding
    }
}
