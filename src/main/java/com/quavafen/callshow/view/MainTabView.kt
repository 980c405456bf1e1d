package com.quavafen.callshow.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavafen.callshow.bean.MainTabBean

/**
 * The main screen's tab bar: one tab per server tab (tagged with its [MainTabBean]); selecting a tab
 * shows its page in the bound pager.
 */
class MainTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    /** Name of the selected tab. */
    @JvmField
    var mCurrentTabName: String? = null

    fun bindViewPager(viewPager: ViewPager2, tabs: List<MainTabBean>, selectedIndex: Int) {
        removeAllTabs()
        clearOnTabSelectedListeners()
        tabs.forEachIndexed { index, bean -> addTab(newTab().setText(bean.name).setTag(bean), index == selectedIndex) }
        mCurrentTabName = tabs.getOrNull(selectedIndex)?.name
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                if (tab == null) return
                viewPager.setCurrentItem(tab.position, false)
                mCurrentTabName = tab.text?.toString()
            }

            override fun onTabUnselected(tab: Tab?) {}

            override fun onTabReselected(tab: Tab?) {}
        })
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) = addOnTabSelectedListener(listener)

    /** Shows [name] on the selected tab. */
    fun setTabName(name: String) {
        getTabAt(selectedTabPosition)?.text = name
        mCurrentTabName = name
    }
}
