/*
 * Inflates a ViewBinding through subclass hooks, provides ViewModels scoped to the activity or the
 * fragment, and runs coroutines on a main-thread scope that is cancelled in onDestroy. It also
 * tracks real visibility: setUserVisibleHint, onHiddenChanged, onResume and onPause all lead to
 * determineFragmentVisible or determineFragmentInvisible. Those methods change mIsFragmentVisible
 * once per transition and call lazyLoad only on the first visible transition. They then fire
 * doFragmentVisible or doFragmentHide and pass the same check on to SimpleFragment children.
 */
package com.quavafen.callmodule.simple.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.VisibilityHelper

abstract class SimpleFragment<V : ViewBinding> : Fragment(), CoroutineScope, VisibilityMarker {

    lateinit var binding: V

    private lateinit var activityProvider: ViewModelProvider
    private lateinit var fragmentProvider: ViewModelProvider
    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so coroutines launched with this
     * fragment as their CoroutineScope run on the main thread and are all cancelled together in
     * onDestroy.
     */
    private val scopeDelegate: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext get() = scopeDelegate.coroutineContext

    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        // The provider is built on first use and then reused, so the fragment must already be
        // attached to an activity the first time this is called.
        if (!::activityProvider.isInitialized) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider[modelClass]
    }

    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (!::fragmentProvider.isInitialized) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider[modelClass]
    }

    /**
     * Fragment当前状态是否可见
     */
    private var mIsFragmentVisible = false

    /**
     * 是否第一次可见
     */
    private var mIsFragmentVisibleFirst = true

    /**
     * 实现lazy加载
     */
    open fun lazyLoad() {}

    /**
     * Fragment对用户可见时回调
     */
    open fun doFragmentVisible() {}

    /**
     * Fragment对用户隐藏时回调
     */
    open fun doFragmentHide() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initBinding must assign binding, because reading root from an unassigned lateinit
        // property throws.
        initBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 根据Fragment隐藏状态变化判断是否需要加载数据(针对ViewPager嵌套Fragment)
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) determineFragmentVisible() else determineFragmentInvisible()
    }

    /**
     * 根据Fragment隐藏状态变化判断是否需要加载数据(针对FragmentTransaction的show和hide)
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) determineFragmentInvisible() else determineFragmentVisible()
    }

    /**
     * 根据Fragment的生命周期判断是否需要加载数据
     */
    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
    }

    /**
     * 根据Fragment的生命周期判断是否需要加载数据
     */
    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
    }

    override fun onDestroy() {
        scopeDelegate.cancel()
        super.onDestroy()
    }

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    abstract fun initView()

    private fun determineFragmentVisible() {
        parentFragment?.let {
            // A SimpleFragment parent must be visible first, so a child of a hidden or paused
            // parent stays invisible until the parent's own visible pass reaches it through
            // determineChildFragmentVisible.
            if (it is SimpleFragment<*> && !it.isVisibleToUser()) return
        }

        // All three framework conditions must hold and the flag must still be false, so onResume
        // after setUserVisibleHint(true) fires doFragmentVisible once, not twice.
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                lazyLoad()
            }
            doFragmentVisible()
            determineChildFragmentVisible()
        }
    }

    private fun determineFragmentInvisible() {
        // The guard means onPause followed by onHiddenChanged(true) calls doFragmentHide only
        // once.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()
            determineChildFragmentInvisible()
        }
    }

    private fun determineChildFragmentVisible() {
        childFragmentManager.fragments.forEach {
            if (it is SimpleFragment<*>) {
                it.determineFragmentVisible()
            }
        }
    }

    private fun determineChildFragmentInvisible() {
        childFragmentManager.fragments.forEach {
            if (it is SimpleFragment<*>) {
                it.determineFragmentInvisible()
            }
        }
    }

    open fun onVisible() {
    }

    open fun onVisibleFirst() {
    }

    open fun onVisibleExceptFirst() {
        VisibilityHelper.onVisibleExceptFirst(this)
    }

    open fun onInvisible() {
    }

    open fun isVisibleToUser() = mIsFragmentVisible

    /**
     * Lets callers check binding before they read it.
     */
    fun isBindingInitialised() = this::binding.isInitialized
}
