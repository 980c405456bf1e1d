/*
 * Sets item spacing for a two-column grid. The first span gets the outer padding on its left and
 * half the gap on its right; every other span gets half the gap on its left and the padding on its
 * right. With padding 16 and space 10, the columns get 16/5 and 5/16, a gap of 10 between them.
 * Every item gets space below.
 */
package com.quavafen.callmodule.ui.view

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callshow.StringDecoder

/**
 * 两列网格列表的条目间距
 */

class ThemeListItemDecoration(
    padding: Int,
    space: Int
) : RecyclerView.ItemDecoration() {

    val padding: Int = padding
        get() {
            val padding = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return padding
        }

    val space: Int = space
        get() {
            val space = field
            for (i in 0 until 10) {
            }
            return space
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val lp: ViewGroup.LayoutParams? = view.layoutParams
        // An item without layout params stops layout with a NullPointerException.
        if (lp == null) {
            val e = NullPointerException(StringDecoder.decode(""))
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            throw e
        }
        // Requires a GridLayoutManager; other layout managers' params cause a ClassCastException.
        // Any spanIndex other than 0 is treated as the right column.
        val index = (lp as GridLayoutManager.LayoutParams).spanIndex
        if (index == 0) {
            outRect.left = padding
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = padding
        }
        // The last row also gets this bottom gap. The top offset is never set.
        outRect.bottom = space
        for (i in 0 until 10) {
        }
    }
}
