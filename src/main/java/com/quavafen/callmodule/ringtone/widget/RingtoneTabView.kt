package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * The ringtone category tabs over the category pager: one tab per category, the selected one in
 * bold. [tabSelectedListener] is told of selection changes; the pager link is dropped when the
 * owner is destroyed.
 */
class RingtoneTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs), DefaultLifecycleObserver {

    var tabSelectedListener: OnTabSelectedListener? = null

    private var mediator: TabLayoutMediator? = null
    private var selectedPosition = 0

    /** Links the tabs to [pager], names them after [categories] and selects [defaultIndex]. */
    fun setup(pager: ViewPager2, categories: List<CategoryBean>, defaultIndex: Int) {
        mediator?.detach()
        clearOnTabSelectedListeners()
        mediator = TabLayoutMediator(this, pager) { tab, position ->
            tab.text = categories.getOrNull(position)?.name
        }.also { it.attach() }
        addOnTabSelectedListener(RingtoneTabListener(this))
        if (defaultIndex in 0 until tabCount) {
            pager.setCurrentItem(defaultIndex, false)
            getTabAt(defaultIndex)?.select()
        }
        for (i in 0 until tabCount) updateTabStyle(this, getTabAt(i), i == selectedTabPosition)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mediator?.detach()
        mediator = null
    }

    companion object {
        @JvmStatic
        fun setSelectedPosition(view: RingtoneTabView, position: Int) {
            view.selectedPosition = position
        }

        /** Shows [tab] in bold when selected. */
        @JvmStatic
        fun updateTabStyle(view: RingtoneTabView, tab: Tab?, selected: Boolean) {
            val tabView = tab?.view ?: return
            for (i in 0 until tabView.childCount) {
                (tabView.getChildAt(i) as? TextView)?.typeface =
                    if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }
}
