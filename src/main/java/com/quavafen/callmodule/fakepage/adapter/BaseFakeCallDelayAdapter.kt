/*
 * Abstract RecyclerView adapter whose item count is the size of a private CallDelayData list;
 * subclasses supply view holder creation and binding.
 */
package com.quavafen.callmodule.fakepage.adapter

import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.fakepage.bean.CallDelayData

abstract class BaseFakeCallDelayAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private val items = ArrayList<CallDelayData>()

    override fun getItemCount(): Int = items.size
}
