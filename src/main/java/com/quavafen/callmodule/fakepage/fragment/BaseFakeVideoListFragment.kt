/*
 * Drives a vertically paging ViewPager2 of ThemeData items, with pull-to-refresh and load-more,
 * using FakeCallShowListViewModel. Start state is set in companion fields before the view is
 * built, and initView reads it to fill the adapter and pager: a shared theme list, a start
 * position, a tab id and the selected category. A refresh reloads the categories, and the category
 * matching the selected id triggers a first-page video load. Load-more requests the view model's
 * current page. Video results pass through onListLoaded, which uses the loadingMore flag to choose
 * between appending and replacing. Two bus events turn swiping, refresh and load-more off or on
 * together.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.BusHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 视频流底层
 */
abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> : AbstractFragment<ViewBinding>() {

    /**
     * Passed as the page type argument on every video load, so each subclass requests its list
     * with its own value.
     */
    abstract fun getPageType(): Int

    /**
     * Called in initView, and the result is both the pager adapter and the target of every later
     * setData and addData.
     */
    abstract fun createAdapter(): A

    companion object {

        /**
         * Bus event keys that initData observes, so posting to them from elsewhere toggles input
         * on this fragment's pager and refresh layout.
         */
        @JvmField
        val disableInputEvent = StringDecoder.decode("")
        @JvmField
        val enableInputEvent = StringDecoder.decode("")

        /**
         * Process-wide list shared by all instances. getThemes returns this same list object, so
         * callers fill it before the view is built and initView hands it to the adapter; when it
         * is empty, initData requests categories instead.
         */
        private val themes = ArrayList<ThemeData>()

        @JvmStatic
        fun getThemes(): ArrayList<ThemeData> {
            return themes
        }

        /**
         * Start page read in initView, where -1 means no jump. Like the tab and category ids, it
         * is never reset, so a later instance reuses the last value unless it is set again.
         */
        private var initialPosition: Int = -1

        @JvmStatic
        fun setInitialPosition(videoIndex: Int) {
            initialPosition = videoIndex
        }

        private var initialTabId: Int = -1

        @JvmStatic
        fun setInitialTabId(tabId: Int) {
            initialTabId = tabId
        }

        /**
         * In onCategoriesLoaded, only a category whose id equals this value starts a video load;
         * initView also copies it into currentCategoryId.
         */
        private var selectedCategoryId: Int = -1

        @JvmStatic
        fun setSelectedCategoryId(categoryId: Int) {
            selectedCategoryId = categoryId
        }

        /**
         * loadingMore picks the mode: true appends the list and ends load-more, while false
         * replaces the adapter data and ends refresh. An empty list leaves the adapter unchanged
         * in either mode, so an empty page 3 keeps the pages already shown.
         */
        private fun onListLoaded(
            fragment: BaseFakeVideoListFragment<*>,
            list: List<ThemeData>
        ) {
            if (fragment.loadingMore) {
                if (list.isNotEmpty()) {
                    fragment.adapter.addData(list)
                }
                fragment.loadingMore = false
                (fragment.binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishLoadMore()
            } else {
                if (list.isNotEmpty()) {
                    fragment.adapter.setData(list)
                }
                (fragment.binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishRefresh()
            }
        }

        /**
         * The flag set here is cleared only in onListLoaded, so the next video result is treated
         * as an append.
         */
        private fun onLoadMore(fragment: BaseFakeVideoListFragment<*>, refreshLayout: RefreshLayout) {
            fragment.loadingMore = true
            fragment.viewModel.loadVideos(
                fragment.currentCategoryId,
                fragment.viewModel.page,
                fragment.getPageType(),
                categoryType = 11
            )
        }

        /**
         * A refresh starts over from categories rather than videos, and the spinner closes later
         * in onCategoriesLoaded or onListLoaded.
         */
        private fun onRefresh(fragment: BaseFakeVideoListFragment<*>, refreshLayout: RefreshLayout) {
            fragment.viewModel.loadCategories(11)
        }

        private fun onCategoriesLoaded(
            fragment: BaseFakeVideoListFragment<*>,
            list: List<CategoryBean>
        ) {
            // With categories 4, 7 and 9 and selectedCategoryId 7, only category 7 requests page 1
            // of its videos; that result replaces the adapter data because loadingMore is false.
            if (list.isNotEmpty()) {
                for (category in list) {
                    if (category.id == selectedCategoryId) {
                        fragment.currentCategoryId = category.id
                        fragment.viewModel.loadVideos(fragment.currentCategoryId, 1, fragment.getPageType(), categoryType = 11)
                        break
                    }
                }
            } else {
                (fragment.binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishRefresh()
            }
        }

        @JvmStatic
        private fun enableInput(fragment: BaseFakeVideoListFragment<*>, s: String) {
            (fragment.binding as FragmentBaseFakeVideoListBinding).viewPager.isUserInputEnabled = true
            (fragment.binding as FragmentBaseFakeVideoListBinding).refreshLayout.setEnableRefresh(true)
            (fragment.binding as FragmentBaseFakeVideoListBinding).refreshLayout.setEnableLoadMore(true)
        }

        @JvmStatic
        private fun disableInput(fragment: BaseFakeVideoListFragment<*>, s: String) {
            (fragment.binding as FragmentBaseFakeVideoListBinding).viewPager.isUserInputEnabled = false
            (fragment.binding as FragmentBaseFakeVideoListBinding).refreshLayout.setEnableRefresh(false)
            (fragment.binding as FragmentBaseFakeVideoListBinding).refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Scoped to this fragment, so its LiveData and page counter survive configuration changes but
     * are separate for each instance.
     */
    private val viewModel: FakeCallShowListViewModel by viewModels()
    private var loadingMore = false
    private var currentCategoryId: Int = -1
    private lateinit var adapter: A

    override fun getBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return inflateBinding(layoutInflater)
    }

    /**
     * Subclasses may supply another layout, but it must be this binding type because every access
     * casts binding to it.
     */
    protected open fun inflateBinding(layoutInflater: LayoutInflater): FragmentBaseFakeVideoListBinding {
        return FragmentBaseFakeVideoListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Both observers are bound to the view lifecycle, so the callbacks that touch binding stop
        // once the view is destroyed.
        viewModel.videos.observe(viewLifecycleOwner) { list ->
            onListLoaded(this, list)
        }
        viewModel.categories.observe(viewLifecycleOwner) { list ->
            onCategoriesLoaded(this, list)
        }
        if (themes.size <= 0) {
            viewModel.loadCategories(11)
        }
        BusHelper.observe(disableInputEvent, viewLifecycleOwner) { s: String ->
            disableInput(this@BaseFakeVideoListFragment, s)
        }
        BusHelper.observe(enableInputEvent, viewLifecycleOwner) { s: String ->
            enableInput(
                this@BaseFakeVideoListFragment,
                s
            )
        }
    }

    override fun initView() {
        // Reads the companion values, so their setters must run before initView.
        viewModel.setTabId(initialTabId)
        currentCategoryId = selectedCategoryId
        adapter = createAdapter()
        (binding as FragmentBaseFakeVideoListBinding).viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        (binding as FragmentBaseFakeVideoListBinding).viewPager.adapter = adapter
        // Fills the pager from the shared list before the jump below, so setCurrentItem has items
        // to land on.
        adapter.setData(themes)
        // Jumps without animation, and -1 keeps the first page.
        if (initialPosition >= 0) {
            (binding as FragmentBaseFakeVideoListBinding).viewPager.setCurrentItem(initialPosition, false)
        }
        val refreshLayout = (binding as FragmentBaseFakeVideoListBinding).refreshLayout
        refreshLayout.setOnRefreshListener {
            onRefresh(this, it)
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadMore(this, it)
        }
    }
}
