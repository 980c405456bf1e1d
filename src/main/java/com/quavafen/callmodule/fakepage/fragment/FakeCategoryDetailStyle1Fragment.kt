/*
 * Supplies the style-1 layout for a category detail page by inflating its binding and giving its
 * refresh layout to the base class, which handles the category detail list.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> : BaseFakeCategoryDetailFragment<ViewBinding, A>() {
    override fun getBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return inflateBinding(layoutInflater)
    }

    protected open fun inflateBinding(layoutInflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding {
        return FragmentFakeCategoryDetailStyle1Binding.inflate(layoutInflater)
    }

    /**
     * The cast holds because inflateBinding, even when overridden, must return
     * FragmentFakeCategoryDetailStyle1Binding, so the base class receives this layout's refresh
     * view.
     */
    override fun getRefreshLayout(): SmartRefreshLayout {
        return (binding as FragmentFakeCategoryDetailStyle1Binding).refreshLayout
    }
}
