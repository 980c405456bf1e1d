package com.quavafen.callmodule.fakepage.fragment

import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel

import unnamed.LoadMoreListener
import unnamed.OnRefreshListener

class CategoryRefreshListener(private val fragment: BaseFakeCategoryDetailFragment) :
    OnRefreshListener {

    override fun onRefresh(refreshLayout: LoadMoreListener) {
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
