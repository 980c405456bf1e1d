/*
 * Screen that shows the themes of one subject in a two-column grid, with its title and description
 * taken from the route extras. ARouter injects the three category fields, initView binds them and
 * wires refresh, retry and back, and initData observes the view model and asks for the first load.
 * The pull listeners set the flags refreshPending and loadingMore just before each request. The
 * data observer reads and clears them to decide whether to replace or append the list. Tapping a
 * theme caches the loaded list in ThemeListViewModel and opens ThemeDetailAct.
 */
package com.quavafen.callmodule.subject.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.NotificationViewUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySubjectDetailBinding
import com.quavafen.callmodule.subject.adapter.SubjectDetailAdapter
import com.quavafen.callmodule.subject.vm.SubjectDetailViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppSystemUtils
import unnamed.EventTracker
import unnamed.IntentHelper
import kotlin.LazyThreadSafetyMode

@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {

    private val viewModel: SubjectDetailViewModel by viewModels()

    @JvmField
    @Autowired(name = "category_id")
    var categoryId: Int = -1

    @JvmField
    @Autowired(name = "category_name")
    var categoryName: String = ""

    @JvmField
    @Autowired(name = "category_desc")
    var categoryDesc: String =""

    /**
     * Set by the load-more listener and cleared by the data observer once the appended page
     * arrives.
     */
    private var loadingMore = false
    /**
     * Set by the pull-to-refresh listener. The observer checks it before loadingMore, so a refresh
     * result always replaces the list.
     */
    private var refreshPending = false

    companion object {
        /** Opens the themes of one subject (category id, name and its introduction). */
        fun start(categoryId: Int, categoryName: String, categoryDesc: String) {
            // The route path and extra keys must match the @Route and @Autowired names above, or
            // injection leaves the defaults in place.
            ARouter.getInstance().build("/callshow/SubjectDetailActivity")
                .withInt("category_id", categoryId)
                .withString("category_name", categoryName)
                .withString("category_desc", categoryDesc)
                .navigation()
        }

        fun trackEvent(categoryId: Int, categoryName: String, desc: String) {
            NotificationViewUtils.sendEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("") to categoryId,
                StringDecoder.decode("") to categoryName,
                StringDecoder.decode("") to desc
            )
        }
    }

    /**
     * Created on first use without synchronization, which fits its main-thread access. Each tap
     * logs an event with the category name, then opens the theme's detail screen.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectDetailAdapter { position, themeData ->
            // track
            EventTracker.track(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
            openThemeDetail(position, themeData)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding {
        return ActivitySubjectDetailBinding.inflate(inflater)
    }

    override fun initData() {
        binding.loadingView.showLoading(StringDecoder.decode(""))

        // Bound to this activity's lifecycle. Any delivery ends the loading spinner and hides the
        // failure view before the list is updated.
        viewModel.dataLiveData.observe(this) {
            binding.loadingView.hideLoading()
            binding.loadFailView.hide()

            if (refreshPending) {
                adapter.setData(it)
                binding.refreshLayout.finishRefresh()
                refreshPending = false
            } else if (loadingMore) {
                adapter.addData(it)
                binding.refreshLayout.finishLoadMore()
                loadingMore = false
            } else {
                // Neither flag is set, so this is the first load or a retry from the failure view.
                // An empty result shows the failure view instead of an empty grid.
                if (it.isEmpty()) {
                    binding.loadFailView.show()
                } else {
                    adapter.setData(it)
                    binding.refreshLayout.finishRefresh()
                }
            }
        }

        viewModel.loadingLiveData.observe(this) {
            // When loading stops, the footer's load-more animation is ended even if no data was
            // delivered.
            if (!it) {
                binding.refreshLayout.finishLoadMore()
            }
        }

        // Starts the first request; its result reaches the observer above with both flags false.
        viewModel.loadCategory(categoryId)
        viewModel.bindLifecycle(this)
    }

    override fun initView() {
        AppSystemUtils.setStatusBarStyle(this, true)
        binding.titleView.text = categoryName
        binding.descView.text = categoryDesc

        // recycler view
        binding.recyclerView.run {
            // Two columns, so item n sits in row n / 2, e.g. item 5 is in row 2, second column.
            layoutManager = GridLayoutManager(this@SubjectDetailActivity, 2)
            adapter = this@SubjectDetailActivity.adapter
            addItemDecoration(
                ThemeListItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_8)
                )
            )
        }

        binding.backButton.setOnClickListener(BackClickListener(this))

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Logs once each time the user starts dragging the list, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventTracker.track(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
                }
            }
        })

        binding.run {
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setRefreshHeader(CallShowRefreshHeader(this@SubjectDetailActivity))
            refreshLayout.setRefreshFooter(CallShowRefreshFooter(this@SubjectDetailActivity))
            refreshLayout.setOnRefreshListener {
                // The flag is set before the request so the resulting data replaces the list and
                // ends the refresh animation.
                refreshPending = true
                viewModel.refresh(categoryId, 0)
            }
            refreshLayout.setOnLoadMoreListener {
                // Makes the observer append the next page from loadCategory instead of replacing
                // the list.
                loadingMore = true
                viewModel.loadCategory(categoryId)
            }
        }
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // The retry goes through refresh without setting refreshPending, so an empty
                // result shows the failure view again.
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                viewModel.refresh(categoryId, 0)
            }
        })
    }

    /**
     * Clears the shared theme cache first so no themes from an earlier list remain. It then copies
     * every theme now in the adapter and records the view model's category before starting
     * ThemeDetailAct. The clicked position and theme id are passed along with fixed flag values.
     */
    private fun openThemeDetail(position: Int, themeData: ThemeData) {
        // 缓存加载成功的数据
        ThemeListViewModel.getCachedThemes().clear()
        ThemeListViewModel.getCachedThemes().addAll(adapter.getData())
        ThemeListViewModel.setCategory(viewModel.categoryId)

        IntentHelper.startActivityWithExtras(
            this,
            ThemeDetailAct::class.java,
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to position,
            StringDecoder.decode("") to viewModel.categoryId,
            StringDecoder.decode("") to 2,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to themeData.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false
        )
    }
}
