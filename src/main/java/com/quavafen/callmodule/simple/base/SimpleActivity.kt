/*
 * Generic base activity with a ViewBinding, a coroutine scope delegated from AdSwitch and a lazily
 * built ViewModelProvider. onCreate calls initView, which must assign binding. onDestroy cancels
 * the scope before calling the superclass.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.CoroutineScope

import unnamed.AdSwitch

abstract class SimpleActivity<T : ViewBinding>(
    @LayoutRes val layoutRes: Int
) : AppCompatActivity(), CoroutineScope by AdSwitch.createScope() {

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    protected open fun <VM : ViewModel> getActivityScopeViewModel(modelClass: Class<VM>): VM {
        // The provider is built on the first call and reused afterwards, so every ViewModel
        // requested here shares this activity's store.
        if (!::activityProvider.isInitialized) {
            activityProvider = ViewModelProvider(this@SimpleActivity)
        }
        return activityProvider.get(modelClass)
    }

    private lateinit var activityProvider: ViewModelProvider

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, so its coroutines stop while the activity
        // is still being torn down.
        AdSwitch.cancelScope(this, null, 1)
        super.onDestroy()
    }

    abstract fun initView(savedInstanceState: Bundle?)

}
