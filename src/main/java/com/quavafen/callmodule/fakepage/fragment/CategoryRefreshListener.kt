/*
 * Handles pull-to-refresh on a category detail page by asking the fragment's view model to reload
 * the category list, passing the fragment's two category ids along with fixed numeric arguments.
 */
package com.quavafen.callmodule.fakepage.fragment

import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CategoryRefreshListener(private val fragment: BaseFakeCategoryDetailFragment<*, *>) :
    OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        FakeCallShowListViewModel.loadCategoryList(
            fragment.viewModel,
            fragment.categoryId,
            1,
            fragment.provideCategoryId(),
            0,
            11,
            8
        )
    }

}
