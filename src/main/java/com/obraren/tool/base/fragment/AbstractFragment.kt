package com.obraren.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Base fragment: inflates the subclass's view binding, then calls [initView] and [initData]. */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {
    protected lateinit var binding: VB

    /** The subclass's binding; it is the [VB] of the subclass. */
    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getBinding(inflater, container) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
