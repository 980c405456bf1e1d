/*
 * ViewPager2 fragment adapter with one page per CategoryBean. createFragment looks up the category
 * at the page position and passes both to the subclass's createCategoryFragment. setData swaps in
 * a new list and reports a full change, so the page count follows the list size.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean

abstract class BaseFakeCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val categories = ArrayList<CategoryBean>()

    abstract fun createCategoryFragment(position: Int, category: CategoryBean): Fragment

    override fun createFragment(position: Int): Fragment = createCategoryFragment(position, categories[position])

    override fun getItemCount(): Int = categories.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categories.clear()
        categories.addAll(fragmentList)
        notifyDataSetChanged()
    }
}
