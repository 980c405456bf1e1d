/*
 * Holds the process-wide ObjectBox BoxStore, built once from the application context. DAOs read
 * store directly, so init must run before any of them is first used. When the ad manager's config
 * reports debug mode, init also starts the ObjectBox Android data browser.
 */
package com.quavafen.callmodule.data.local

import android.content.Context
import com.quavafen.callmodule.data.model.MyObjectBox
import com.quavafen.callshow.StringDecoder
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import unnamed.AdManager

object ObjectBox {

    lateinit var store: BoxStore

    @JvmStatic
    fun init(context: Context) {
        // Repeated calls return early, so the store is built at most once.
        if (::store.isInitialized) {
            return
        }

        // Using the application context keeps the long-lived store from holding an Activity.
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()


        if (AdManager.getInstance().getConfig()?.isDebug == true) {
            val start = AndroidObjectBrowser(store).start(context)
            // the browser start message is built but not logged
            StringDecoder.decode("")
            StringDecoder.decode("") + start
        }
    }
}
