/*
 * Builds a vertical layout in code: a horizontal RecyclerView of category tabs above a ViewPager2
 * that fills the rest. Both adapters read the same categories list, which starts empty and is
 * filled when the loader returns, after which both are told to refresh and the first tab is
 * marked. A tab click sets the pager's current item, and a page change marks its tab and scrolls
 * the tab row to it. The page content value, 1 or 2, goes to the loader and to every page.
 */
package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.ui.adapter.TabItemAdapter
import com.quavafen.callmodule.ui.fragment.ThemeListFragment
import com.tiger.wxshow.bean.WallPaperCategoryBean
import unnamed.WallPaperCategoryLoader

/**
 * Main-screen tab of call-show themes (or wallpapers when the "isFromWallpaper" argument is set):
 * a row of category tabs loaded from the server and, below it, one [ThemeListFragment] page per
 * category. Tapping a tab or swiping a page keeps the two in step.
 */
class CallShowTabFragment : Fragment() {

    /**
     * Shared by the tab adapter and the pager adapter, so it is changed in place and both are
     * notified afterwards.
     */
    private val categories = mutableListOf<WallPaperCategoryBean>()
    private var tabAdapter: TabItemAdapter? = null
    private var pager: ViewPager2? = null

    /**
     * Missing arguments or a missing key read as false, which means call-show themes.
     */
    private val isFromWallpaper: Boolean
        get() = arguments?.getBoolean("isFromWallpaper") ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        val tabItemAdapter = TabItemAdapter(categories)
        // pager is read at click time, so a click after onDestroyView finds null and does nothing.
        tabItemAdapter.setOnItemClickListener { _, _, position -> pager?.currentItem = position }
        tabs.adapter = tabItemAdapter
        tabAdapter = tabItemAdapter
        val viewPager = ViewPager2(context).apply {
            adapter = CategoryPagerAdapter()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tabAdapter?.setSelected(position)
                    // Keeps the selected tab in view when the user swipes to a page whose tab is
                    // off screen.
                    tabs.scrollToPosition(position)
                }
            })
        }
        pager = viewPager
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 lets the pager take all the height left under the tabs.
            addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result can arrive after the fragment has left its activity; the isAdded check drops
        // it then.
        WallPaperCategoryLoader().loadCategories(pageContent(), { list ->
            if (isAdded) {
                categories.clear()
                categories.addAll(list)
                tabAdapter?.notifyDataSetChanged()
                pager?.adapter?.notifyDataSetChanged()
                // The pager is on page 0 after the refresh, so the first tab is marked to match.
                if (categories.isNotEmpty()) tabAdapter?.setSelected(0)
            }
        }, { })
    }

    override fun onDestroyView() {
        // Clears the view references so the old views are not kept; every use of them checks for
        // null.
        pager = null
        tabAdapter = null
        super.onDestroyView()
    }

    /** 2 = wallpapers, 1 = call-show themes. */
    private fun pageContent(): Int = if (isFromWallpaper) 2 else 1

    private inner class CategoryPagerAdapter : FragmentStateAdapter(this@CallShowTabFragment) {
        override fun getItemCount(): Int = categories.size

        /**
         * Page ids come from the category id, so after a reload a page keeps its fragment by
         * category rather than by position.
         */
        override fun getItemId(position: Int): Long = categories[position].id.toLong()

        /**
         * Lets the adapter drop fragments whose category is no longer in the list after a reload.
         */
        override fun containsItem(itemId: Long): Boolean = categories.any { it.id.toLong() == itemId }

        override fun createFragment(position: Int): Fragment {
            val category = categories[position]
            return ThemeListFragment.createFragment(
                "",
                pageContent(),
                category.id,
                category.name ?: "",
                dataSourceFromWallpaper = isFromWallpaper,
                dataSourceFromTab = true,
                position = position
            )
        }
    }
}
