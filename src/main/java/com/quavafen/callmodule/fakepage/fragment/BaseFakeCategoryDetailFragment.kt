/*
 * Base fragment for one category's list: it loads pages from FakeCallShowListViewModel and shows
 * them in a subclass-made adapter inside a SmartRefreshLayout. Pull-to-refresh goes through
 * CategoryRefreshListener and load-more asks for viewModel.currentPage. Both paths end in the
 * single observer of viewModel.data. The isLoadingMore flag is set just before a load-more request
 * and tells that observer whether to append or replace, and which animation to finish.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter>
    : AbstractFragment<VB>() {

    companion object {
        private val KEY_CATEGORY_ID = StringDecoder.decode("")
        private val KEY_ARGS = StringDecoder.decode("")
    }

    val viewModel by viewModels<FakeCallShowListViewModel>()

    val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to -1 only when the fragment has no arguments.
        arguments?.getInt(KEY_CATEGORY_ID) ?: -1
    }

    protected val args: Any? by lazy(LazyThreadSafetyMode.NONE) {
        // Reads an Int and exposes it as Any?, and it is null only when there are no arguments.
        arguments?.getInt(KEY_ARGS)
    }

    private var isLoadingMore = false

    protected lateinit var adapter: A

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so code run inside it can already read the lateinit
        // adapter.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        getRefreshLayout().setOnRefreshListener(CategoryRefreshListener(this))
        getRefreshLayout().setOnLoadMoreListener {
            isLoadingMore = true
            viewModel.loadData(categoryId, viewModel.currentPage, provideCategoryId(), type = 11)
        }

        viewModel.data.observe(viewLifecycleOwner) { data ->
            if (isLoadingMore) {
                // An empty page leaves the current list unchanged, but the loading indicator still
                // finishes.
                if (data.isNotEmpty()) {
                    adapter.addData(data)
                }
                isLoadingMore = false
                getRefreshLayout().finishLoadMore()
            } else {
                if (data.isNotEmpty()) {
                    adapter.setData(data)
                }
                getRefreshLayout().finishRefresh()
            }
        }

        // The first load passes no page and no provideCategoryId().
        viewModel.loadData(categoryId, type = 11)
    }

    abstract fun provideCategoryId(): Int

    /**
     * 获取刷新组件
     */
    abstract fun getRefreshLayout(): SmartRefreshLayout

    abstract fun createAdapter(): A
}
