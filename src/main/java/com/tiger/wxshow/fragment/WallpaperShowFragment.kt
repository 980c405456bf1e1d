/*
 * A fragment whose only view is a FrameLayout container, into which it adds one ThemeListFragment
 * as a child, built from the six arguments newInstance stores. The container id is generated once
 * and saved in the instance state. After recreation the new FrameLayout gets the same id, so the
 * child fragment manager can put the restored child back into it. The child is added only on first
 * creation.
 */
package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.ui.fragment.ThemeListFragment

/**
 * Main-screen tab with the wallpaper list of one category: hosts a [ThemeListFragment] built
 * from the arguments given to [newInstance].
 */
class WallpaperShowFragment : Fragment() {

    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A recreated fragment takes the saved id first, so its new container matches the restored
        // child.
        if (containerId == View.NO_ID) containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
        // A generated id is unique in the process, so two of these fragments in one view tree
        // don't share a container id.
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        return FrameLayout(inflater.context).apply { id = containerId }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by onCreateView when the fragment is recreated.
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With saved state the child manager restores the earlier list itself; adding it again
        // would put a second list in the container.
        if (savedInstanceState != null) return
        // Throws when the fragment was created without arguments, e.g. not through newInstance.
        val args = requireArguments()
        val list = ThemeListFragment.createFragment(
            args.getString(ARG_FROM) ?: "",
            args.getInt(ARG_PAGE_CONTENT),
            args.getInt(ARG_CATEGORY_ID),
            args.getString(ARG_CATEGORY_NAME) ?: "",
            args.getInt(ARG_PAGE_CATEGORY_ID),
            args.getBoolean(ARG_STATIC),
            dataSourceFromWallpaper = true,
            dataSourceFromTab = true
        )
        // view.id equals containerId, so the list goes into this fragment's own FrameLayout.
        childFragmentManager.beginTransaction().replace(view.id, list).commit()
    }

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_PAGE_CONTENT = "page_content"
        private const val ARG_CATEGORY_ID = "category_id"
        private const val ARG_CATEGORY_NAME = "category_name"
        private const val ARG_PAGE_CATEGORY_ID = "page_category_id"
        private const val ARG_STATIC = "is_wallpaper_static"
        private const val KEY_CONTAINER_ID = "container_id"

        /**
         * The pairs use the same ARG_ keys that onViewCreated reads back.
         */
        @JvmStatic
        fun newInstance(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            pageCategoryId: Int,
            isWallpaperStatic: Boolean
        ): WallpaperShowFragment = WallpaperShowFragment().putArgs(
            ARG_FROM to from,
            ARG_PAGE_CONTENT to pageContent,
            ARG_CATEGORY_ID to categoryId,
            ARG_CATEGORY_NAME to categoryName,
            ARG_PAGE_CATEGORY_ID to pageCategoryId,
            ARG_STATIC to isWallpaperStatic
        )
    }
}
