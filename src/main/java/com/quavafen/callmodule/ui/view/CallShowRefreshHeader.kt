/*
 * Pull-to-refresh header for SmartRefreshLayout that plays a looping Lottie animation. It shows a
 * caption chosen from the refresh state and a formatted last-update time kept in
 * SharedPreferences. The preference key is the decoded base key plus the hosting context's class
 * name, so each activity class keeps its own time. On construction, the stored time is shown and
 * written back, or the current time if none is stored. onFinish saves the finish time but does not
 * redraw the date, which changes only through setLastUpdateTime.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * Starts as the decoded base key. init appends the context class name once, so from then on
     * the getter returns the full per-activity key.
     */
    protected var KEY_LAST_UPDATE_TIME = StringDecoder.decode("")
        get() {
            val s = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return s
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    private val lottieAnimationView: LottieAnimationView
    private val mDateTv: TextView
    private val mStateTv: TextView
    private val mLastUpdateFormat: SimpleDateFormat
    /**
     * Always assigned in init. It is typed nullable, which is why onFinish uses safe calls and
     * setLastUpdateTime checks for null.
     */
    private val mShared: SharedPreferences?
    private var mLastTime: Date? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv = findViewById(R.id.state)
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)
        mLastUpdateFormat = SimpleDateFormat(
            StringDecoder.decode(""),
            Locale.getDefault()
        )
        // This must run before mShared is read below, so that the stored time is looked up under
        // the per-activity key: the base key followed by the activity's full class name.
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(
            StringDecoder.decode(""),
            Context.MODE_PRIVATE
        )
        // getLong falls back to the current time when no entry exists yet, and setLastUpdateTime
        // writes that value back. After the first construction, the key therefore always has a
        // value.
        setLastUpdateTime(
            Date(
                mShared.getLong(
                    KEY_LAST_UPDATE_TIME,
                    System.currentTimeMillis()
                )
            )
        )
    }

    override fun getView(): View {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        val style = SpinnerStyle.Translate
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return style
    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {
        lottieAnimationView.playAnimation()
        for (i in 0 until 10) {}
    }

    /**
     * The caption depends on success, but the current time is saved either way. Returning 500
     * keeps the header shown for 500 ms before the refresh layout closes it.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        if (success) {
            mStateTv.text = StringDecoder.decode("")
        } else {
            mStateTv.text = StringDecoder.decode("")
        }
        mShared?.edit()
            ?.putLong(
                KEY_LAST_UPDATE_TIME,
                System.currentTimeMillis()
            )
            ?.apply()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return 500
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        for (i in 0 until 10) {}
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
        for (i in 0 until 10) {}
    }

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        for (i in 0 until 10) {}
    }

    override fun onStateChanged(
        layout: RefreshLayout, oldState: RefreshState,
        newState: RefreshState
    ) {
        // The numbers are positions in RefreshState. Any state not listed leaves mStateTv showing
        // its previous caption.
        when (newState.ordinal) {
            0, 1 -> mStateTv.text = StringDecoder.decode("")
            5 -> mStateTv.text = StringDecoder.decode("")
            11 -> mStateTv.text =
                StringDecoder.decode("")
        }
        for (i in 0 until 10) {}
    }

    /**
     * Formats time into mDateTv and stores its epoch milliseconds under the current key. Storing
     * is skipped in the layout editor preview. Returns this so calls can be chained.
     */
    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        mLastTime = time
        mDateTv.text = mLastUpdateFormat.format(time)
        if (mShared != null && !isInEditMode) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns false, so the header declares no support for horizontal drag.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }
}
