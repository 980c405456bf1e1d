/*
 * Splits the gap between grid columns so every cell gives up the same width, and adds top spacing
 * from the second row on. The column is position modulo span count, so each item is taken as one
 * span.
 */
package com.obraren.toolmodularui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even spacing between the cells of a grid (none on the outer edges). Built with [Builder]. */
class GridSpaceItemDecoration private constructor(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Example: with spacing 10 and 2 columns, column 0 gets left 0 and right 5, and column 1
        // gets left 5 and right 0, so 10 px separate them.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) outRect.top = spacing
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var spacing = 0

        /** Space between cells, in px. */
        fun setSpacing(px: Int): Builder {
            spacing = px
            return this
        }

        fun build(): GridSpaceItemDecoration = GridSpaceItemDecoration(spacing)
    }
}
