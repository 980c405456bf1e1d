/*
 * Supplies one fragment per loaded theme to ViewPager2. Themes are only ever appended, never
 * removed. Each fragment receives its ThemeData through its arguments.
 */
package com.quavafen.callmodule.guide.video

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

class NewUserVideoAdapter(fragmentActivity: FragmentActivity): FragmentStateAdapter(fragmentActivity) {

    private val themes = arrayListOf<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        themes.addAll(list)
        // A full refresh follows every append, even when only new items were added at the end.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // Position must lie in 0 until themes.size, which getItemCount reports.
        return themes[position].asFragment()
    }

    private fun ThemeData.asFragment(): Fragment {
        val fragment = NewUserVideoFragment()
        // The theme goes into the fragment's arguments, paired with the decoded key.
        fragment.putArgs(StringDecoder.decode("") to this)
        return fragment
    }

    override fun getItemCount(): Int {
        return themes.size
    }
}
