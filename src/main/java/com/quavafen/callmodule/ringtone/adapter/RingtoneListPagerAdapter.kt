/*
 * Backs a ViewPager2 with one RingtoneListFrag per category. setData replaces the category list
 * and refreshes the pager, createFragment reads that list by page position, and getData hands out
 * a copy of it.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.withArgs
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag

class RingtoneListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val categories = arrayListOf<CategoryBean>()

    override fun createFragment(position: Int): Fragment {
        val bean = categories[position]
        val frag = RingtoneListFrag()
        // Passes the category id as a fragment argument, so each page loads only its own category.
        frag.withArgs(
            "" to bean.id
        )
        return frag
    }

    /**
     * 获取当前的数据
     */
    fun getData(): List<CategoryBean> {
        // A copy keeps callers from changing the list without the adapter being notified.
        val list = ArrayList<CategoryBean>()
        list.addAll(categories)
        return list
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categories.clear()
        categories.addAll(fragmentList)
        // Every page may have changed after the swap, so the whole pager is refreshed.
        notifyDataSetChanged()
    }

}
