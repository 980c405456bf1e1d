/*
 * Abstract base for a plain AppCompat dialog tied to an Activity: subclasses supply a layout
 * resource and an init hook, and may override the size, gravity, vertical offset and animation
 * properties. When the dialog is created, onCreate inflates the layout, installs it, applies those
 * window properties and then hands the view to init, so subclasses receive a view whose window is
 * already sized. Builder-style setters store listeners and flags before the dialog is shown, and
 * the dismiss listener is registered at creation. showDialog and hideDialog check the owning
 * Activity's state before acting.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt

@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog(
    private val activity: Activity
) : androidx.appcompat.app.AppCompatDialog(activity) {
    /**
     * Layout resource id to inflate; 0 makes onCreate stop right after the superclass call, so no
     * content, window settings, init or dismiss listener are applied.
     */
    abstract val layout: Int
    open val dialogWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    open val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT
    open val dialogGravity: Int
        get() = Gravity.CENTER
    /**
     * Copied into the window's y attribute, so with the default CENTER gravity it shifts the
     * dialog vertically from the centre by this many pixels.
     */
    open val distanceY: Int
        get() = 0
    /**
     * Window animation style resource; it is applied only when greater than 0.
     */
    open val dialogAnimation: Int
        get() = 0

    //是否自动关闭弹窗
    private var isAutoDismiss = true
    private var mCancelClickListener: View.OnClickListener? = null
    private var mCloseClickListener: View.OnClickListener? = null
    private var mConfirmClickListener: View.OnClickListener? = null
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    abstract fun init(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layout == 0) return
        val view = LayoutInflater.from(context)
            .inflate(layout, null)
        setContentView(view)
        setWindowSize()
        init(view)
        // Runs once, after init, so only a dismiss listener given to dismissCallback before the
        // dialog is first created gets registered here.
        initDefaultClick()
    }

    private fun initDefaultClick() {
        setOnDismissListener(mDismissListener)
    }

    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    fun dismissCallback(onDismissListener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = onDismissListener
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        isAutoDismiss = value
        return this
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * Makes the window background transparent so the inflated layout draws its own, then writes
     * width, height, gravity and y back through attributes; the reassignment is what makes the
     * window apply the changed params.
     */
    open fun setWindowSize() {
        val window = window
        if (dialogAnimation > 0) window?.setWindowAnimations(dialogAnimation)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.width = dialogWidth
        params?.height = dialogHeight
        params?.gravity = dialogGravity
        params?.y = distanceY
        window?.attributes = params
    }

    fun hideDialog() {
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }

    fun showDialog() {
        // Skips showing when already visible or when the Activity is finishing or destroyed, so
        // callers can call it late in the lifecycle without their own checks.
        if (!isShowing && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }
}
