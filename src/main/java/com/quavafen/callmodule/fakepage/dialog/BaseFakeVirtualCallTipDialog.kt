/*
 * Base tip dialog for the virtual-call pages that closes when touched outside and, once its data
 * is set up, dismisses itself when the bus delivers anything on a StringDecoder key.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.BusHelper

/**
 * 【虚拟来电】相关 TIP DIALOG
 */
abstract class BaseFakeVirtualCallTipDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops receiving once the dialog's view is
     * destroyed.
     */
    override fun initData() {
        // 注册一个广播, 接收到广播后触发dialog dismiss
        BusHelper.observe(StringDecoder.decode(""), viewLifecycleOwner, DismissObserver(this))
    }
}
