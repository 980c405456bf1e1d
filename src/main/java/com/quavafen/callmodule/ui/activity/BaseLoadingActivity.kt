/*
 * Base activity that holds at most one loading dialog at a time for its subclasses. Each
 * showLoading overload hides any visible dialog and replaces it with a new one. dismissLoading
 * hides the dialog after a short coroutine delay and then clears the reference.
 */
package com.quavafen.callmodule.ui.activity

import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * desc   : 公共自动显示 Loading
 */
abstract class BaseLoadingActivity<T : ViewBinding>(val layout: Int) : SimpleActivity<T>(layout) {

    /** 加载中对话框  */
    private var loadingDialog: LoadingDialog? = null


    /**
     * 隐藏loading
     */
    open fun dismissLoading() {
        launch {
            //延迟 100ms 后再隐藏 Loading
            delay(100)
            if (loadingDialog != null) {
                // A dialog that exists but is not showing is kept, so the reference is cleared
                // only after an actual hide.
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.hideDialog()
                    loadingDialog = null
                }
            }
        }
    }

    /**
     * 显示进度加载弹窗
     */
    open fun showLoading() {
        showLoading("")
    }

    /**
     * 显示进度加载弹窗
     *
     * @param title 默认显示的文本消息
     */
    open fun showLoading(title: String) {
        if (loadingDialog != null) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.hideDialog()
            }
        }
        // This overload always passes false for the background flag, while the two-argument
        // overload passes its showBackground value through.
        loadingDialog = LoadingDialog(this, title, false)
        loadingDialog?.showDialog()
    }

    /**
     * 显示进度加载弹窗
     *
     * @param title 默认显示的文本消息
     */
    open fun showLoading(title: String, showBackground: Boolean) {
        if (loadingDialog != null) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.hideDialog()
            }
        }
        loadingDialog = LoadingDialog(this, title, showBackground)
        loadingDialog?.showDialog()
    }
}
