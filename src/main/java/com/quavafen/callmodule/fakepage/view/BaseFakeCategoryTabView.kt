/*
 * Abstract TabLayout that creates one custom tab per category, paired with a ViewPager2 through
 * TabLayoutMediator. Each tab is tagged with its CategoryBean and styled by the subclass's
 * updateTab, and selectedPosition decides which tab starts out styled as selected.
 * CategoryTabSelectedListener handles selection changes, restyles tabs through applyTabSelected
 * and forwards events to the external listener. Tabs exist only once bindViewPager attaches the
 * mediator.
 */
package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

abstract class BaseFakeCategoryTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {
    /**
     * External listener that receives forwarded tab events; while it is null, events only restyle
     * tabs.
     */
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Index of the selected tab; bindTab compares each tab's position against it to pick that
     * tab's initial style.
     */
    private var selectedPosition: Int = 0

    companion object {
        fun applyTabSelected(tabView: BaseFakeCategoryTabView, tab: TabLayout.Tab?, selected: Boolean) {
            tab?.let {
                val category = it.tag
                // A null tab is ignored, but a tab lacking the CategoryBean tag that bindTab sets
                // throws NullPointerException.
                if (category == null) {
                    val nullPointerException =
                        NullPointerException(StringDecoder.decode(""))
                    throw nullPointerException
                }
                val categoryBean = category as CategoryBean
                tabView.updateTab(it, categoryBean, selected)
            }
        }

        private fun bindTab(
            tabView: BaseFakeCategoryTabView,
            tab: TabLayout.Tab,
            position: Int,
            categoryList: List<CategoryBean>
        ) {
            // The pager's page count must not exceed categoryList's size, or this index lookup
            // fails.
            val categoryModel = categoryList[position]
            tab.setCustomView(tabView.getLayoutId())
            tab.setTag(categoryModel)
            tabView.updateTab(tab, categoryModel, position == tabView.selectedPosition)
        }

        fun setSelectedPosition(tabView: BaseFakeCategoryTabView, position: Int) {
            tabView.selectedPosition = position
        }
    }

    var mOnTabSelectedListener: TabLayout.OnTabSelectedListener?
        get() = onTabSelectedListener
        protected set(value) {
            onTabSelectedListener = value
        }

    abstract fun getLayoutId(): Int

    abstract fun updateTab(tab: TabLayout.Tab?, categoryBean: CategoryBean, isSelected: Boolean)

    /**
     * 绑定控件，并初始化数据源
     */
    fun bindViewPager(
        viewPager: ViewPager2,
        categoryList: List<CategoryBean>,
        selectedPosition: Int
    ) {
        addOnTabSelectedListener(CategoryTabSelectedListener(this))
        // Stored before attach, because attach creates the tabs and bindTab reads this value for
        // each one.
        this.selectedPosition = selectedPosition
        TabLayoutMediator(this, viewPager, true, true) { tab, position ->
            bindTab(this@BaseFakeCategoryTabView, tab, position, categoryList)
        }.attach()
    }

    fun setOnTabSelectListener(listener: TabLayout.OnTabSelectedListener) {
        onTabSelectedListener = listener
    }

}
