/*
 * Builds a full-size failure panel on construction: it inflates the load-fail layout, connects its
 * refresh button to one optional listener and starts a looping Lottie animation. All three
 * constructors call init, so the children exist whether the view comes from XML or from code.
 * Callers switch the panel with show() and hide(), and may set or replace the listener at any
 * time.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadFailView : FrameLayout {

    /**
     * Null when the layout has no btn_refresh, and in that case no click handler is attached.
     */
    private var btnRefresh: TextView? = null
    private var onRefreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflating with a null parent drops the layout root's own layout_ attributes, so the
        // MATCH_PARENT, centered params built below decide how it fills this view.
        val root = LayoutInflater.from(context).inflate(
            R.layout.load_fail_view,
            null
        )
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        addView(root, layoutParams)
        // The safe cast gives null for a missing id but still throws ClassCastException if the
        // view is not a TextView.
        btnRefresh = findViewById<View>(R.id.btn_refresh) as TextView?
        btnRefresh?.setOnClickListener { v ->
            if (onRefreshListener != null) {
                // The field is read when the click happens, so a listener set after init, or
                // cleared to null, takes effect at once.
                onRefreshListener!!.onRefresh()
            }
            // The click goes to the Sensors Data SDK after the listener has run, whether or not a
            // listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Non-null cast: construction throws if the layout has no la_refresh view.
        val la_refresh = findViewById<View>(R.id.la_refresh) as LottieAnimationView
        la_refresh.setImageAssetsFolder(StringDecoder.decode(""))
        la_refresh.setAnimation(StringDecoder.decode(""))
        // -1 is Lottie's infinite repeat count, so the animation loops from construction onward,
        // whatever show() or hide() do.
        la_refresh.repeatCount = -1
        la_refresh.playAnimation()
    }

    fun hide() {
        // GONE also frees the panel's layout space, unlike INVISIBLE.
        visibility = View.GONE
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.onRefreshListener = listener
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun show() {
        visibility = View.VISIBLE
        for (i in 0 until 10) {
        }
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

}
