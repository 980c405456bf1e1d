/*
 * Base for virtual-call fragments: once the view is created, it registers a
 * VirtualCallStateObserver wrapping this fragment on a bus event tied to the view lifecycle.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.BusHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 虚拟通话页基类
 */
abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val firstLoad = AtomicBoolean(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BusHelper.observe(StringDecoder.decode(""), viewLifecycleOwner, VirtualCallStateObserver(this))
    }

    /**
     * Process-wide mutable texts and a flag, shared by every instance and kept until reassigned.
     */
    object Config {
        var firstText = StringDecoder.decode("")
        var secondText = StringDecoder.decode("")
        var thirdText: String = StringDecoder.decode("")
        var enabled: Boolean = true
    }
}
