package com.obraren.tool.core.bus

import androidx.lifecycle.LifecycleOwner

/** Lifecycle-bound listening on the in-app event bus. */
object LiveBus {
    @JvmStatic
    fun observe(key: String, owner: LifecycleOwner, block: (Any?) -> Unit) = BusHelper.observe(key, owner, block)
}
