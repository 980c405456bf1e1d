/*
 * Extends LinearLayoutManager so that smooth scrolls bring the target item to the middle of the
 * RecyclerView instead of just into view. smoothScrollToPosition builds a private
 * LinearSmoothScroller subclass. Its overrides compute a centring offset and a density-based
 * scroll speed, while layout itself is delegated to the base class.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?) : super(context)

    constructor(
        context: Context?, orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    private class CenterSmoothScroller(context: Context?) :
        LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Difference of the box and view midpoints, with snapPreference ignored. For example,
            // box 0..1000 and view 100..300 give 500 - 200 = 300.
            val dt = boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return dt
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel. At 450 dpi this is 0.1 ms per pixel, so higher-density
            // screens scroll more pixels in the same time.
            val mill = 45 / displayMetrics.densityDpi.toFloat()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return mill
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // An IndexOutOfBoundsException thrown during the base layout is swallowed, so that layout
        // pass is abandoned instead of crashing the app.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is created for each call, and position is handed to targetPosition
        // without any range check.
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
        if (Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
    }

}
