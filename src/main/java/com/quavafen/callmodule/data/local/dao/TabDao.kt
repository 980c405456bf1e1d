/*
 * Reads and seeds the stored TopTab list. The box is fetched when TabDao is first accessed, so
 * ObjectBox.init must have run by then.
 */
package com.quavafen.callmodule.data.local.dao

import androidx.annotation.WorkerThread
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab

object TabDao {

    private val tabBox = ObjectBox.store.boxFor(TopTab::class.java)

    @WorkerThread
    fun getTabList(): MutableList<TopTab> {
        return tabBox.all
    }

    @WorkerThread
    fun putAll(listTab: MutableList<TopTab>) {
        val tabCache = getTabList()
        // Seeding happens only into an empty box. If any tab is already stored, the whole incoming
        // list is ignored rather than merged.
        if (tabCache.isNotEmpty()) return

        for (item in listTab) {
            tabBox.put(item)
        }
    }

}
