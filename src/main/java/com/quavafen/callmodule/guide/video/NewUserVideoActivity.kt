/*
 * Shows themes from a view model as swipeable full-screen pages and moves to the next page five
 * seconds after scrolling settles or a String arrives on the bus key. initData registers the bus
 * listener, observes the theme list and starts the first load. Each batch is appended to the
 * adapter, and only the first batch moves the pager to page 1. Dragging cancels the pending
 * advance, and reaching one of the last three pages asks the view model for more. Button clicks
 * log an event tagged with a source label, then hand off to the view model.
 */
package com.quavafen.callmodule.guide.video

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserVideoBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.BusHelper
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import unnamed.AdStringUtils
import unnamed.EventTracker

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity: AbstractActivity<ActivityNewUserVideoBinding>() {

    companion object {
        /**
         * Any String posted on this key, registered in initData, restarts the auto-play countdown.
         */
        @JvmField
        val busKey = StringDecoder.decode("")
    }

    private val viewModel by viewModels<NewUserVideoViewModel>()
    /**
     * Created with the activity, so it keeps all loaded themes across every load.
     */
    private val adapter = NewUserVideoAdapter(this)

    // Message 1 moves the pager on to the next page, if there is one
    val autoPlayHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper()) {
            if (it.what == 1) {
                // With 5 items and page 4 showing, nexItem is 5, which is not below 5, so the
                // pager stays put but the message still counts as handled.
                val nexItem = binding.viewPager.currentItem.plus(1)
                if (nexItem < adapter.itemCount) {
                    binding.viewPager.currentItem = nexItem
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Limits the jump to page 1 to the first batch, so later loadMore batches do not reset the
     * position.
     */
    private var isFirstLoad = true

    override fun initData() {
        BusHelper.register<String>(busKey, this) { startAutoPlay() }
        viewModel.themes.observe(this) { onDataLoaded(it) }
        viewModel.loadData()
    }

    override fun onDestroy() {
        // Drops any pending advance so the handler does not touch the binding after the activity
        // is gone.
        stopAutoPlay()
        super.onDestroy()
    }

    private fun stopAutoPlay() {
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    private fun startAutoPlay() {
        // Clearing first keeps at most one advance pending, and each call restarts the full 5000
        // ms wait.
        stopAutoPlay()
        autoPlayHandler.sendEmptyMessageDelayed(1, 5000)
    }

    override fun onBackPressed() {
        // Back navigation is ignored on this screen
    }

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserVideoBinding {
        return ActivityNewUserVideoBinding.inflate(inflater)
    }

    override fun initView() {
        window.apply {
            // Lets the window fill the screen with no decor padding.
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        EventTracker.trackPageView(StringDecoder.decode(""), source = getTrackSource())

        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = adapter
        // Side pages are scaled to 0.86, spaced by the margin and faded to alpha 0.8.
        binding.viewPager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(ScaleInTransformer(0.86f))
            addTransformer(MarginPageTransformer(resources.getDimensionPixelOffset(R.dimen.base_dp_6)))
            addTransformer(AlphaPageTransformer(0.8f))
        })

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // An automatic page change also ends in IDLE, which schedules the next
                    // advance, so auto-play keeps going until the user drags.
                    ViewPager2.SCROLL_STATE_IDLE -> onPageSettled()
                    ViewPager2.SCROLL_STATE_DRAGGING -> onPageDragging()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                AdStringUtils.handle("", "", "")
                // The progress view follows the fraction of the swipe between the current page and
                // the next.
                binding.scrollProgressView.setProgress(positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // With 10 items, positions 7, 8 and 9 pass the check, so more data is requested
                // while three pages are still left.
                if (position > adapter.itemCount - 4) {
                    viewModel.loadMore()
                }
            }
        })

        binding.nextButton.setOnClickListener { onNextClick(it) }
        // Works like nextButton but logs its own event.
        binding.nextButtonAlt.setOnClickListener { onThirdClick(it) }
        binding.actionButton.setOnClickListener { onActionClick(it) }
    }

    private fun onNextClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), source = getTrackSource())
        viewModel.openNext(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onThirdClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), source = getTrackSource())
        viewModel.openNext(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onActionClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), source = getTrackSource())
        viewModel.openAction(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPageSettled() {
        startAutoPlay()
    }

    private fun onPageDragging() {
        stopAutoPlay()
    }

    private fun onDataLoaded(themes: List<ThemeData>) {
        adapter.addData(themes)
        if (isFirstLoad) {
            isFirstLoad = false
            // A first batch of one item stays on page 0. A larger batch opens on the second item.
            if (adapter.itemCount > 1) {
                binding.viewPager.setCurrentItem(1)
            }
        }
    }

    private fun getTrackSource(): String {
        // The source label depends on GuideManager.enabledFlag and tags the page view and every
        // click event.
        return if (GuideManager.enabledFlag) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }
}
