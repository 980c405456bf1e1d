/*
 * Defers the ViewModelStore lookup: each invoke calls ownerProducer and returns that owner's
 * store. The owner is therefore resolved when the store is needed, not when this object is built.
 */
package com.quavafen.callmodule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ThemeShowFragmentViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
