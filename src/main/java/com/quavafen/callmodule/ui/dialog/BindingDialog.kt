/*
 * Abstract AppCompat dialog whose content comes from a ViewBinding that subclasses create in
 * initBinding. onCreate depends on this order: initBinding must assign binding before
 * setContentView reads binding.root, initView then runs with the views in place, and setWindowSize
 * last applies a full-width, centred layout over a transparent background. setFullScreen and
 * setWrapContent are alternative window presets that subclasses can apply after creation.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.viewbinding.ViewBinding

import com.quavafen.callmodule.R

abstract class BindingDialog<V : ViewBinding>(context: Context):
    androidx.appcompat.app.AppCompatDialog(context) {

    /**
     * Assigned by initBinding; reading it before that throws because it is lateinit.
     */
    lateinit var binding : V

    abstract fun initBinding()
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setContentView(binding.root)
        initView()
        setWindowSize()
    }

    open fun setWindowSize(){
        window?.apply {
            //取消背景色 再调布局
            setBackgroundDrawableResource(R.color.transparent)
            this.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }.run {
                attributes = this
            }
        }
    }

    /**
     * Dims what lies behind to 0.7 and makes the window fill the screen; the transparent
     * background lets the layout's own drawable show.
     */
    fun setFullScreen(){
        window?.apply {
            //稍微背景色暗一些
            setDimAmount(0.7f)
            //取消背景色 再调布局
            setBackgroundDrawableResource(R.color.transparent)
            this.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }.run {
                attributes = this
            }
        }
    }

    fun setWrapContent(){
        window?.run {
            //稍微背景色暗一些
            setDimAmount(0.5f)
            //取消背景色 再调布局
            setBackgroundDrawableResource(R.color.transparent)
            this.attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }.run {
                attributes = this
            }
        }
    }


    /**
     * The first show runs onCreate synchronously, so binding is initialised by the time it is
     * returned.
     */
    fun showAndGetBinding(): V {
        show()
        return binding
    }
}
