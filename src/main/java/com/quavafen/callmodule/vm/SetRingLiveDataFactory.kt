/*
 * Function object that creates a new, empty Boolean MutableLiveData per call.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

internal object SetRingLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
