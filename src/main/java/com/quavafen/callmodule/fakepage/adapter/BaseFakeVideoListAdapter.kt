/*
 * ViewPager2 fragment adapter with one page per ThemeData, and the subclass's createThemeFragment
 * builds each page. Pages are keyed by each theme's id rather than by position. getItemId converts
 * the id and records it, and containsItem answers from those recorded ids, which
 * FragmentStateAdapter uses to decide which saved fragments to keep. setData replaces the themes
 * and addData appends to them; each reports a full change.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeVideoListAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val themes = ArrayList<ThemeData>()
    /**
     * Every id that getItemId returns is appended here on each call, repeats included.
     */
    private val itemIds = ArrayList<Long>()

    abstract fun createThemeFragment(position: Int, theme: ThemeData): Fragment

    override fun createFragment(position: Int): Fragment = createThemeFragment(position, themes[position])

    override fun getItemCount(): Int = themes.size

    override fun getItemId(position: Int): Long {
        // If the id conversion throws, for instance on text that is not a number, the page gets id
        // 0L and nothing is recorded.
        return try {
            val itemId = themes[position].id.toLong()
            itemIds.add(itemId)
            itemId
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    override fun containsItem(itemId: Long) = itemIds.contains(itemId)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        themes.clear()
        themes.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        themes.addAll(list)
        notifyDataSetChanged()
    }
}
