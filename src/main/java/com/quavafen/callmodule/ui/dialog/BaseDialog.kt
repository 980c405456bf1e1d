/*
 * Abstract DialogFragment base that inflates a subclass layout, routes clicks by view id to an
 * abstract handler, and forwards lifecycle events to the SensorsData fragment tracking helpers. An
 * Activity passed to the constructor is held weakly and used by show(tag) to add the fragment
 * through its support FragmentManager with a commit that tolerates state loss. Views exist only
 * after onCreateView, so findViewById and setOnClickListener give null or do nothing before that,
 * and init in onViewCreated is where subclasses wire clicks. Positive and negative outcomes are
 * reported through an optional OnActionListener.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

import java.lang.ref.WeakReference

@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {
    constructor() {}
    /**
     * show(tag) needs the weak reference set here; an instance built with the no-argument
     * constructor has none.
     */
    constructor(activity: FragmentActivity?) {
        mActivity = WeakReference(activity)
    }

    private var mActivity: WeakReference<FragmentActivity?>? = null
    protected var mOnActionListener: OnActionListener? = null

    abstract fun getLayoutId(): Int

    abstract fun init(view: View?)

    /**
     * Clearing the weak Activity reference before dismissing means a later show(tag) on the same
     * instance returns without adding the fragment.
     */
    override fun dismiss() {
        if (mActivity != null) {
            mActivity!!.clear()
        }
        dismissAllowingStateLoss()
    }

    fun <T : View?> findViewById(@IdRes id: Int): T? {
        // Gives null when the fragment has no view, before onCreateView or after the view is
        // destroyed, instead of letting requireView throw.
        return if (view == null) null else requireView().findViewById(id)
    }

    val customTag: String
        get() = javaClass.simpleName

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        onClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onClick(@IdRes id: Int)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the dialog's content is set, so this has to
        // happen here, before DialogFragment installs the returned view.
        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutId(), container)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setDimAmount(amount: Float) {
        if (dialog == null) return
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    fun setOnActionListener(onActionListener: OnActionListener?) {
        mOnActionListener = onActionListener
    }

    /**
     * Call once the view exists, e.g. from init; before that the lookup yields null and no
     * listener is registered.
     */
    fun setOnClickListener(@IdRes id: Int) {
        val view = findViewById<View>(id) ?: return
        view.setOnClickListener(this)
    }

    fun setSize(width: Int, height: Int) {
        if (dialog == null) return
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun show(tag: String?) {
        // Returns without showing when the Activity has been collected or dismiss has cleared the
        // reference.
        if (mActivity!!.get() == null) return
        val manager = mActivity!!.get()!!
            .supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * The two outcomes a subclass can report to its caller through mOnActionListener.
     */
    interface OnActionListener {
        fun onPositive()
        fun onNegative()
    }
}
