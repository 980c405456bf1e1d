/*
 * Observes call state but ignores every value. It reacts to no state change.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class VirtualCallStateObserver(private val fragment: BaseFakeVirtualCallFragment<*>) : Observer<Any> {

    override fun onChanged(state: Any) {
        //状态变化不做处理
    }
}
