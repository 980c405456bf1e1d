/*
 * Shows one category's ringtones in a pull-to-refresh list and sends each row tap to playback, a
 * detail screen or a set-as-ringtone flow. RingtoneViewModel loads pages and reports setting
 * results, while the activity-scoped RingtonePlayingViewModel holds the shared playing state and
 * playlist, which the fragment re-syncs whenever its list changes. initData registers the
 * observers and asks for the first page, and initView wires the list and the refresh and load-more
 * listeners. The refreshing and loadingMore flags tell onDataLoaded whether to replace the list or
 * append to it.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentRingtoneListBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter.RingtoneItemClickType
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.BusHelper
import unnamed.EventTracker
import unnamed.IntentHelper

//铃音列表fragment
class RingtoneListFrag: AbstractFragment<FragmentRingtoneListBinding>() {

    companion object

    /**
     * Read once, from the arguments. It falls back to -1 only when the fragment has no arguments
     * bundle, because a missing key returns getInt's default of 0.
     */
    private val categoryId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(StringDecoder.decode("")) ?: -1
    }

    /**
     * Set by the pull-to-refresh listener and cleared in onDataLoaded once the new list has
     * replaced the old one.
     */
    private var refreshing: Boolean = false

    /**
     * Set by the load-more listener and cleared after the page is appended. If both flags are set,
     * onDataLoaded handles refreshing first.
     */
    private var loadingMore: Boolean = false //loadingMore模式: 接口返回数据累加到原有数据上

    private val ringtoneViewModel by viewModels<RingtoneViewModel>()
    private val adViewModel by viewModels<ThemeShowAdViewModel>()


    /**
     * Scoped to the activity, so fragments in the same activity share one playing state. If the
     * fragment is detached on first access this yields null, and lazy keeps that null, so every
     * later playback call is skipped.
     */
    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { ViewModelProvider(it)[RingtonePlayingViewModel::class.java] } ?: kotlin.run {
            null
        }
    }

    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(requireContext())
    }

    private val adapter: RingtoneItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            // Positions here index adapter.data, which can include rows whose advertisement is
            // non-null. openThemeDetail converts the position so those rows are not counted.
            setOnItemClickListener { pos, type, data ->
                //点击item
                when(type) {
                    RingtoneItemClickType.CLK_ITEM_THEME->{//item点击，打开铃音详情
                        EventTracker.trackClick(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        openThemeDetail(pos, data)
                    }

                    RingtoneItemClickType.CLK_ITEM_PALY->{//播放点击
                        EventTracker.trackClick(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        playRingtone(pos, data)
                    }

                    RingtoneItemClickType.CLK_ITEM_STOP->{//停止播放
                        stopPlayback()
                    }

                    RingtoneItemClickType.CLK_ITEM_SETTING->{//设置铃音
                        EventTracker.trackClick(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        settingRingtone(pos, data)
                    }
                }
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneListBinding {
        return  FragmentRingtoneListBinding.inflate(inflater)
    }

    override fun initData() {
        //初始化数据
        ringtoneViewModel.themes.observe(viewLifecycleOwner) {
            onDataLoaded(it)
        }

        // Playback updates are observed only when the shared view model exists.
        playingViewModel?.playingState?.observe(viewLifecycleOwner, Observer {
            onPlayingStateChanged(it)
        })

        ringtoneViewModel.settingState.observe(viewLifecycleOwner) {
            onSettingResult(it)
        }

        // The first load passes -1, the same as load-more. Since neither flag is set yet, its
        // result takes the plain replace branch of onDataLoaded.
        ringtoneViewModel.loadRingtoneItems(categoryId, -1)

    }

    override fun initView() {
        //初始化view
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        //设置无动画
        (binding.recyclerView.itemAnimator ?: throw NullPointerException(StringDecoder.decode(""))).let {
            (it as SimpleItemAnimator).supportsChangeAnimations = false
        }

        //设置Item 边距
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Compared with the last index of adapter.data, so only the final row gets the
                // extra bottom space.
                val position = parent.getChildAdapterPosition(view)
                if (position == adapter.data.size - 1) {
                    outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                } else {
                    // Explicitly zeroed so a recycled view that was once the last row loses its
                    // old offset.
                    outRect.bottom = 0
                }

            }
        })
        binding.refreshLayout.setRefreshHeader(
            CallShowRefreshHeader(
                requireContext()
            )
        )
        binding.refreshLayout.setRefreshFooter(
            CallShowRefreshFooter(
                requireContext()
            )
        )

        binding.refreshLayout.setOnRefreshListener {
            refreshing = true
            // Refresh asks for page argument 1, while load-more and the initial load pass -1.
            ringtoneViewModel.loadRingtoneItems(categoryId, 1)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            loadingMore = true
            ringtoneViewModel.loadRingtoneItems(categoryId, -1)
        }

    }

    /**
     * 播放状态改变时，调用
     */
    private fun onPlayingStateChanged(state: PlayingState) {
        //playingState 赋值
        if(categoryId == state.categoryId) {
            // Only a non-negative position in this category updates the rows. A negative position
            // for this category changes nothing, while any other category clears the highlight.
            if(state.position >= 0) {
                adapter.updatePlayingState(state)
            }
        } else {
            adapter.clearPlayingState()
        }
    }

    /**
     * 停止播放
     */
    private fun stopPlayback() {
        // Only asks the shared view model to pause. The row's look changes when playingState
        // emits.
        playingViewModel?.pausePlayback()
    }

    /**
     * 数据加载完毕：如果刷新rv组件进行刷新，否则addAll
     */
    private fun onDataLoaded(data: List<ThemeData>) {
        // Refresh replaces the list and passes -1 to updatePlaylist. The initial branch below
        // passes 0 and true instead.
        if(refreshing) {
            adapter.data = data.toMutableList()
            //播放中的数据刷新
            playingViewModel?.updatePlaylist(categoryId, adapter.data, -1)
            binding.refreshLayout.finishRefresh()
            refreshing = false
        } else if(loadingMore) {
            // Called with the adapter's current list before addData appends the new page.
            playingViewModel?.updateThemeList(categoryId, adapter.data)
            adapter.addData(data.toMutableList())
            binding.refreshLayout.finishLoadMore()
            loadingMore = false
        } else{
            adapter.data = data.toMutableList()
            // First load: the list is replaced without touching the refresh layout, since no
            // refresh or load-more is running.
            playingViewModel?.updatePlaylist(categoryId, adapter.data, 0, true)
        }
    }

    /**
     * 打开详情页
     */
    private fun openThemeDetail(pos: Int, data: ThemeData) {
        // 清空缓存的数据
        ThemeListViewModel.cachedThemes.clear()
        // 把数据缓存起来
        var posts = pos
        // offset counts ad rows before pos, so posts becomes pos's index in the ad-free list. For
        // rows [theme, ad, theme, theme] and pos 3, offset is 1 at index 3, so posts is 2, and
        // result holds three themes with the tapped one at index 2.
        var offset = 0
        val result = arrayListOf<ThemeData>()
        adapter.data.forEachIndexed {
            index, data ->
            if(index == pos) {
                posts = pos - offset
            }
            if(data.advertisement == null) {
                result += data
            } else {
                offset += 1
            }
        }
        // The shared cache was cleared above, so the detail screen sees only this ad-free list.
        ThemeListViewModel.cachedThemes.addAll(result)
        ThemeListViewModel.setCategory(ringtoneViewModel.currentPage)
        IntentHelper.startActivityWithExtras(requireActivity(), ThemeDetailAct::class.java,
            Pair(StringDecoder.decode(""), categoryId),
            Pair(StringDecoder.decode(""), posts),
            Pair(StringDecoder.decode(""), ringtoneViewModel.currentPage),
            Pair(StringDecoder.decode(""), 2),
            Pair(StringDecoder.decode(""), StringDecoder.decode("")),
            Pair(StringDecoder.decode(""), data.id),
            Pair(StringDecoder.decode(""), StringDecoder.decode("")),
            Pair(StringDecoder.decode(""), false),
            Pair(StringDecoder.decode(""), false),
            Pair(StringDecoder.decode(""), false)
        )
    }

    /**
     * 播放铃音
     */
    private fun playRingtone(pos: Int, data: ThemeData) {
        // The row is marked playing at once, before the view model reports state. The playlist is
        // then set with the tapped position before playTheme starts it.
        adapter.updatePlayingState(PlayingState(categoryId, true, pos))
        val playData = adapter.data
        playingViewModel?.updatePlaylist(categoryId, playData, pos)
        playingViewModel?.playTheme(categoryId, data)

    }

    /**
     * 设置铃音：展示广告，看完广告，检查权限后根据回调选择下载
     */
    private fun settingRingtone(pos: Int, data: ThemeData) {
        EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
        // Posts 1 before the ad. Value 2 is posted later, either when permission is refused or
        // when onSettingResult runs.
        BusHelper.post(StringDecoder.decode(""), 1)
        ringtoneViewModel.showRewardAd(requireActivity()) {
            // Permission is checked only inside the reward-ad callback. If granted, the download's
            // outcome arrives through settingState into onSettingResult.
            RingtonePermissionImpl().checkAndRequestPermission(requireActivity()) {
                if (it) {
                    ringtoneViewModel.downloadRingtone(pos, data)
                } else {
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        data.songName,
                        StringDecoder.decode("")
                    )
                    // On refusal, an insert ad is loaded and 2 is posted so the earlier 1 is
                    // matched.
                    adViewModel.loadInsertAd(requireActivity())
                    BusHelper.post(StringDecoder.decode(""), 2)
                }
            }
        }
    }

    /**
     * 设置铃音结束，操作成功显示设置dialog
     */
    private fun onSettingResult(result: RingtoneSettingState) {
        // Posted for success and failure alike, before the result is inspected.
        BusHelper.post(StringDecoder.decode(""), 2)

        //成功
        if (result.isSuccess) {
            // The adapter is told about the success before the dialog shows. The dialog's callback
            // loads an insert ad.
            adapter.onRingtoneSet()

            val settingSuccessDialog =
                SettingSuccessDialog(requireActivity(), StringDecoder.decode(""), {
                    adViewModel.loadInsertAd(requireActivity())
                })
            settingSuccessDialog.show()
        }
        //失败 toast下
        else {
            // On failure, the view model's message is shown as a long toast, and the adapter is
            // left unchanged.
            ToastUtils.showLong(result.message)
        }
    }
}
