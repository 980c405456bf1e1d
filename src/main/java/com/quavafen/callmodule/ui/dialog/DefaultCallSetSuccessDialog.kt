/*
 * Shows a set-success notice with a Lottie animation and a countdown label. It closes either on
 * the OK button or automatically through an Rx interval, whose subscription is held in
 * compositeDisposable until dismiss.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.StringDecoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * @description:默认来电设置成功的提示
 */
class DefaultCallSetSuccessDialog(val activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    private val compositeDisposable = CompositeDisposable()
    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()

        binding.btnOk.setOnClickListener {
            dismiss()
        }


        // 倒计时结束后自动关闭
        compositeDisposable.add(Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // intervalRange(0, 4, 4, 1s) emits 0 after four seconds and 1 a second later. The
                // label reads 4 and then 3, and the value 1 dismisses the dialog, so 2 and 3 are
                // never shown.
                binding.tvCountDown.text = (4 - it.toInt()).toString() + StringDecoder.decode("")
                if (it.toInt() == 1) {
                    dismiss()
                }
            })
    }

    override fun dismiss() {
        super.dismiss()

        compositeDisposable.clear()
        // Disposing stops the interval, so no later tick touches the binding after the dialog
        // closes.
        compositeDisposable.dispose()
    }


    /**
     * 动画
     */
    private fun startAnim() {
        binding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.playAnimation()
    }
}
