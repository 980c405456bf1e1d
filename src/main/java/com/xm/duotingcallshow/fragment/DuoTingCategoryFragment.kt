/*
 * Hosts a category pager whose pages are only changed through its tab view. It inflates its layout
 * and then wires the pager to an adapter built from this fragment's child fragment manager and
 * lifecycle. It also makes the back button close the hosting activity. When the base class hands
 * over the loaded categories, the tab view is bound to that same pager with the first tab
 * selected.
 */
package com.xm.duotingcallshow.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryFragment
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.duotingcallshow.adapter.DuoTingCategoryPagerAdapter
import com.xm.duotingcallshow.databinding.DuotingFragmentCategoryBinding

@Route(path = "/duoting/DuoTingHomeFragment")
class DuoTingCategoryFragment : BaseFakeCategoryFragment<ViewBinding, BaseFakeCategoryPagerAdapter>() {

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = DuotingFragmentCategoryBinding.inflate(inflater)

    /**
     * The adapter takes childFragmentManager and this fragment's lifecycle, so the page fragments
     * it creates are scoped to this fragment rather than to the activity.
     */
    override fun createAdapter(): BaseFakeCategoryPagerAdapter =
        DuoTingCategoryPagerAdapter(childFragmentManager, lifecycle)

    override fun initData() {
    }

    override fun initView() {
        (binding as DuotingFragmentCategoryBinding).vpContent.isUserInputEnabled = false
        (binding as DuotingFragmentCategoryBinding).vpContent.adapter = adapter
        (binding as DuotingFragmentCategoryBinding).backButton.setOnClickListener { view ->
            (view.context as? Activity)?.finish()
        }
    }

    override fun onCategoriesLoaded(categories: List<CategoryBean>) {
        (binding as DuotingFragmentCategoryBinding).tabView.bindViewPager(
            (binding as DuotingFragmentCategoryBinding).vpContent, categories, DEFAULT_TAB_POSITION
        )
    }

    companion object {

        const val DEFAULT_TAB_POSITION = 0
    }
}
