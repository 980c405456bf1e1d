/*
 * Abstract DialogFragment whose content is a ViewBinding the subclass creates in initBinding.
 * onCreate sets a no-title style with the module's dialog_center theme, onCreateView returns
 * binding.root, onViewCreated calls init and reports to the SensorsData tracker, and onStart
 * forces full width, content height, centred gravity and non-cancelable behaviour before the
 * dialog appears. show adds the fragment with a commit that tolerates state loss, and dismiss
 * likewise dismisses allowing state loss. The window helpers for colour, dim and size act on the
 * live dialog window.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {
    lateinit var binding: V


    /**
     * Must assign binding, because onCreateView reads binding.root right after this returns.
     */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    abstract fun init(view: View)

    override fun dismiss() {
        // Returns without dismissing when the fragment is not attached to an activity.
        activity ?: return
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)

        this.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }

    /**
     * Attributes are written before super.onStart, where DialogFragment shows the dialog, so the
     * sizing is in place when it appears.
     */
    override fun onStart() {
        //设置dialog窗口大小
        val dialogWindow = dialog?.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }.run {
                dialogWindow.attributes = this
            }
            // Back presses and outside touches then no longer close the dialog, so subclasses must
            // dismiss it themselves.
            setCancelable(false)
            setCancelable(false)
        }
        super.onStart()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Needs the dialog to exist, which holds from onCreateView onward; earlier, dialog is null and
     * the !! throws.
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    open fun setDimAmount(amount: Float) {
        val window = dialog!!.window ?: return

        window.setDimAmount(amount)
    }

    /**
     * onStart rewrites width and height on every start, so a size set before onStart runs is
     * replaced by full width and content height.
     */
    open fun setSize(width: Int, height: Int) {
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager fails at once with NullPointerException instead of silently not showing.
        fragmentManager ?: throw NullPointerException()
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this, this::class.java::getSimpleName.toString())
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
}
