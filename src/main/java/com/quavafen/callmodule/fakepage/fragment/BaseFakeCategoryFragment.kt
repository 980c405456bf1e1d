/*
 * Base fragment for a category list. It builds the subclass's adapter, observes
 * viewModel.categories through a CategoryListObserver bound to the view lifecycle, then requests
 * categories of type 11.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 【虚拟来电】分类列表
 */
abstract class BaseFakeCategoryFragment<VB : ViewBinding, A : BaseFakeCategoryPagerAdapter>
    : AbstractFragment<VB>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModel by viewModels<FakeCallShowListViewModel>()

    lateinit var adapter: A

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before super.onViewCreated so the lateinit adapter is set for anything that runs
        // inside it.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        viewModel.categories.observe(
            viewLifecycleOwner, CategoryListObserver(this)
        )

        // Requested each time the view is created, after the observer is attached.
        viewModel.loadCategories(11)
    }

    abstract fun createAdapter(): A

    /* 分类列表加载后的回调 */
    abstract fun onCategoriesLoaded(categories: List<CategoryBean>)
}
