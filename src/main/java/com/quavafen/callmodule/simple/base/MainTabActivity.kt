/*
 * Base screen with a bottom tab bar. Subclasses supply the tab items, and the activity inflates
 * its own binding, sets up the tab bar and acts as its interceptor. canSelect returns false for
 * every position. The bar's background is a fixed-height white strip, and the content layout's
 * margins are cleared.
 */
package com.quavafen.callmodule.simple.base

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityMainTabBinding
import com.quavafen.callmodule.simple.view.BottomTabLayout
import com.quavafen.callmodule.simple.view.TabViewState

import unnamed.AdSwitch

abstract class MainTabActivity : SimpleActivity<ActivityMainTabBinding>(R.layout.activity_main_tab),
    BottomTabLayout.TabInterceptor {

    override fun initView(savedInstanceState: Bundle?) {
        // binding is lateinit in SimpleActivity, so it must be assigned here before anything reads
        // it.
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val items = createTabItems()
        initBackground(binding.bottomBackground)
        // This activity is passed twice: once as the first argument and once as the
        // TabInterceptor.
        binding.bottomTabLayout.setup(
            this,
            0,
            items,
            Color.WHITE,
            null,
            this@MainTabActivity
        )

        // The cast needs contentLayout to sit in a ConstraintLayout, otherwise it throws
        // ClassCastException.
        val layoutParams =
            binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        // Zeroes all four margins, whatever the layout XML set.
        layoutParams.setMargins(0, 0, 0, 0)
        binding.contentLayout.layoutParams = layoutParams
    }

    /**
     * Returns false for every position, whatever the items hold.
     */
    override fun canSelect(position: Int, items: List<TabViewState>): Boolean {
        return false
    }

    protected abstract fun createTabItems(): List<TabViewState>

    /**
     * 背景整个高度
     */
    private fun initBackground(view: View) {
        // 53 is converted by AdSwitch.dp2px, and the Float result is truncated to Int when
        // assigned below.
        val backgroundHeight = AdSwitch.dp2px(53F)
        val layoutParams = view.layoutParams

        view.setBackgroundColor(
            Color.WHITE
        )

        layoutParams.height = backgroundHeight.toInt()

        // Reassigning layoutParams makes the view apply the new height.
        view.layoutParams = layoutParams
    }

}
