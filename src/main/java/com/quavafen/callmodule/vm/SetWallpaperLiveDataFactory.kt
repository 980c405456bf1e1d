/*
 * Each invocation yields a separate, empty MutableLiveData holding a Boolean.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

internal object SetWallpaperLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
