/*
 * Shows the in-call screen of a simulated call, with its three text lines taken from
 * BaseFakeVirtualCallFragment.Config. Unless the argument flag is set, it starts a looping
 * ringtone and possibly vibration when the view is built. Accept stops both and swaps the button
 * groups. Hangup closes the activity. When the flag is set, both buttons only report the click.
 * The voice button always closes the activity. onDestroy releases the ringtone and vibrator.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup

import callshow.common.function.permission.notification.hideView
import callshow.common.function.permission.notification.showView
import callshow.common.function.player.RingtonePlayer

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.FragmentFakeVirtualInCallBinding
import com.obraren.tool.base.fragment.AbstractFragment

import kotlin.LazyThreadSafetyMode
import com.quavafen.callshow.StringDecoder

/**
 * 模拟页面 - 虚拟通话-通话中
 */
class FakeVirtualInCallFragment : AbstractFragment<FragmentFakeVirtualInCallBinding>() {

    /**
     * Read once, on first use. The arguments must hold a Boolean under this key, or the cast
     * throws.
     */
    private val enabledFlag by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Boolean }
    /**
     * Stays null unless startVibration ran, so the later cancel calls do nothing when vibration
     * never started.
     */
    private var vibrator: Vibrator? = null
    private val ringtonePlayer = RingtonePlayer()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFakeVirtualInCallBinding {
        return FragmentFakeVirtualInCallBinding.inflate(inflater)
    }

    @SuppressLint("")
    override fun initData() {
        binding.tvFirst.text = BaseFakeVirtualCallFragment.Config.firstText
        binding.tvSecond.text = BaseFakeVirtualCallFragment.Config.secondText
        binding.tvThird.text = BaseFakeVirtualCallFragment.Config.thirdText
    }

    override fun initView() {
        // With the flag set, nothing plays, and the accept and hangup handlers below also skip
        // their actions.
        if (!isFlagSet()) {
            BaseFakeVirtualCallFragment.Config.run {
                // The final true asks the player to loop, so the ringtone keeps going until accept
                // or onDestroy stops it.
                ringtonePlayer.play(requireContext(), RingtoneManager.getValidRingtoneUri(requireContext()), true)
                // enabled here is read from Config inside run, so vibration depends on that
                // setting as well as on the flag.
                if (enabled) startVibration()
            }
        }

        //接听
        binding.btnAccept.setOnClickListener { view ->
            if (!isFlagSet()) {
                vibrator?.cancel()
                ringtonePlayer.stop()
                // Swapping groups moves the screen from ringing to talking; the chronometer then
                // counts the call time from this tap.
                binding.virtualButtonGroupAccept.hideView()
                binding.virtualButtonGroupHangup.showView()
                binding.chronometer.start()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        //挂断
        binding.btnHangup.setOnClickListener { view ->
            if (!isFlagSet()) {
                requireActivity().finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Unlike the hangup button, this listener does not check the flag, so it closes the
        // activity in every case.
        binding.btnVoice.setOnClickListener(VirtualCallHangupClickListener(this))
    }

    private fun isFlagSet(): Boolean = enabledFlag

    private fun startVibration() {
        // The service lookup may give null, and the null and hasVibrator checks keep vibrate from
        // being called on a missing or absent vibrator.
        vibrator = requireContext().getSystemService(StringDecoder.decode("")) as Vibrator?
        if (vibrator != null && vibrator?.hasVibrator() == true) {
            //静止等待0.5s，震动0.5s，之后重复
            vibrator?.vibrate(longArrayOf(500, 500), 0)
        }
    }

    /**
     * Stops sound and vibration here so neither keeps running after the screen is gone.
     */
    override fun onDestroy() {
        ringtonePlayer.stop()
        vibrator?.cancel()
        super.onDestroy()
    }

}
