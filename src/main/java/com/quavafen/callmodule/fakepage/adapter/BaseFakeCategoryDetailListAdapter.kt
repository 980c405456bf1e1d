/*
 * Abstract RecyclerView adapter that holds a list of ThemeData. It passes view holder creation and
 * binding to subclass hooks, and adds a whole-row click handler on every bind. setData replaces
 * the list and addData appends to it; both redraw every row. A click reports the bound position
 * and its item to an optional listener, then records the click with the Sensors Data tracking
 * helper.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<ThemeData>()
    private var clickListener: ((position: Int, item: ThemeData) -> Unit)? = null

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(source: List<ThemeData>) {
        items.clear()
        items.addAll(source)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(source: List<ThemeData>) {
        items.addAll(source)
        notifyDataSetChanged()
    }

    fun getData(): List<ThemeData> {
        // Returns a copy, so changes to the result never reach the adapter's list; subclasses use
        // getItems for the live list.
        return ArrayList<ThemeData>().apply { addAll(items) }
    }

    protected fun getItems(): ArrayList<ThemeData> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The lambda captures position as it was at bind time, and reads items at that index when
        // tapped.
        holder.itemView.setOnClickListener {
            clickListener?.let {
                it(position, items[position])
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        onBindItemViewHolder(holder, position)
    }

    /**
     * Passing null removes the listener, but clicks are still tracked.
     */
    fun setClickListener(listener: ((position: Int, item: ThemeData) -> Unit)?) {
        this.clickListener = listener
    }
}
