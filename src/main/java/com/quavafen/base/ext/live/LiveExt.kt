package com.quavafen.base.ext.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnAttach
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner

/** Keeps the view showing the live value, for as long as the view's lifecycle owner lives. */
private fun <T> View.bind(live: LiveData<T>, apply: (T) -> Unit) {
    doOnAttach { view ->
        val owner = view.findViewTreeLifecycleOwner()
        if (owner != null) live.observe(owner) { apply(it) } else live.value?.let(apply)
    }
}

fun TextView.text(live: LiveData<String>) = bind(live) { text = it }

fun ImageView.bindSrc(live: LiveData<Int>) = bind(live) { setImageResource(it) }
