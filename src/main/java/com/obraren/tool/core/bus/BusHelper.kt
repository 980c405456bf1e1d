/*
 * Keeps one versioned LiveData per string key, created on first use by post or subscribe. Each
 * setValue bumps the channel's version, and each observer remembers the last version it handled.
 * That is how replays of the stored value are told apart from new events.
 */
package com.obraren.tool.core.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * In-app event bus: one LiveData channel per key. Observers are bound to a lifecycle; plain observers
 * only get events posted after they subscribed, sticky ones also get the last event at once.
 */
object BusHelper {
    private class Channel : MutableLiveData<Any?>() {
        /**
         * Counts setValue calls and stays 0 until the first post.
         */
        var version = 0

        override fun setValue(value: Any?) {
            version++
            super.setValue(value)
        }
    }

    private val channels = HashMap<String, Channel>()

    private fun channel(key: String): Channel = synchronized(channels) { channels.getOrPut(key) { Channel() } }

    @Suppress("UNCHECKED_CAST")
    private fun <T> subscribe(key: String, owner: LifecycleOwner, sticky: Boolean, block: (T) -> Unit) {
        val channel = channel(key)
        // Example: the channel is at version 3. A plain observer starts at 3, so the value
        // LiveData replays on start is skipped and the next post (version 4) is delivered. A
        // sticky observer starts at 0 and gets the stored value at once. An inactive owner still
        // sees only the newest of several posts.
        val startVersion = if (sticky) 0 else channel.version
        channel.observe(owner, object : Observer<Any?> {
            private var seen = startVersion
            override fun onChanged(value: Any?) {
                if (channel.version > seen) {
                    seen = channel.version
                    block(value as T)
                }
            }
        })
    }

    @JvmStatic
    fun post(key: String, value: Any?) {
        val channel = channel(key)
        // setValue needs the main thread, so other threads hop there through a Handler, one post
        // per value, and values aren't merged as postValue would merge them.
        if (Looper.myLooper() == Looper.getMainLooper()) channel.value = value else Handler(Looper.getMainLooper()).post { channel.value = value }
    }

    @JvmStatic
    fun postInt(key: String, value: Int) = post(key, value)

    @JvmStatic
    fun postString(key: String, value: String) = post(key, value)

    @JvmStatic
    fun send(key: String, value: Any?) = post(key, value)

    @JvmStatic
    fun <T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        subscribe<T>(key, owner, false) { observer.onChanged(it) }

    @JvmStatic
    fun observe(key: String, owner: LifecycleOwner, block: (Any?) -> Unit) = subscribe(key, owner, false, block)

    @JvmStatic
    fun observeInt(key: String, owner: LifecycleOwner, block: (Int) -> Unit) = subscribe(key, owner, false, block)

    @JvmStatic
    fun observeString(key: String, owner: LifecycleOwner, block: (String) -> Unit) = subscribe(key, owner, false, block)

    @JvmStatic
    fun <T> register(key: String, owner: LifecycleOwner, block: (T) -> Unit) = subscribe(key, owner, false, block)

    @JvmStatic
    fun <T> registerSticky(key: String, owner: LifecycleOwner, block: (T) -> Unit) = subscribe(key, owner, true, block)
}
