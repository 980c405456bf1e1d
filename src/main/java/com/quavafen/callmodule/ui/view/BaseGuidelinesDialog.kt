/*
 * Base popup dialog that a plain dismiss call cannot close. dismiss only takes effect once
 * dismissDialog has set isCanDismiss, and it then restores the host activity window to full
 * opacity with no dimming. Construction makes the popup focusable, ignores outside touches, and
 * stores false in MmkvFlagStore under the subclass's simple class name, so each subclass gets its
 * own key. Each read of getContentView also makes the popup background transparent.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager

import com.quavafen.callmodule.util.MmkvFlagStore

open class BaseGuidelinesDialog(context: Activity) : RelativePopupWindow(context) {
    /**
     * This stays false until dismissDialog sets it, and nothing resets it, so every later dismiss
     * call also closes the dialog.
     */
    private var isCanDismiss = false
    private var activity: Activity

    init {
        setFocusable(true)
        setOutsideTouchable(false)
        MmkvFlagStore.putBool(getTag(), false)
        activity = context
    }

    private fun getTag(): String {
        val simpleName = javaClass.simpleName
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return simpleName
    }

    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()
            setBackgroundAlpha(activity,1.0f)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    fun dismissDialog(){
        isCanDismiss = true
        dismiss()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun getContentView(): View {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = super.getContentView()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return contentView
    }

    /**
     *设置添加屏幕的背景透明度
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        // Only exactly 1f counts as fully opaque and clears dimming. Any other value, for example
        // 0.5f, turns dimming on.
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
