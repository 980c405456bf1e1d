/*
 * Function object that creates a new, empty MutableLiveData for theme lists on each call.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import com.quavafen.callmodule.data.model.ThemeData

internal object GetThemeLiveDataFactory : () -> MutableLiveData<List<ThemeData>> {
    override fun invoke() = MutableLiveData<List<ThemeData>>()
}
