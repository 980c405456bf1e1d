/*
 * Drives an in-call dial pad in which each of twelve key views maps to a character. Pressing a key
 * appends that character to the phone input field and starts a DTMF tone on the current active
 * call; releasing it stops the tone. Presses arrive by two paths, hardware key events in onKey and
 * the key view's own press callback in onPressed, and both lead into playDtmf and stopDtmf.
 * initView reads binding, so initBinding must have set it first. The close button instead posts a
 * message event on the default EventBus.
 */
package com.quavafen.callmodule.ui.fragment

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallKeyItemView
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentKeyBoardBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.xm.ark.base.common.MessageEvent

import org.greenrobot.eventbus.EventBus

class KeyboardFragment : SimpleFragment<FragmentKeyBoardBinding>(), View.OnKeyListener,
    View.OnClickListener, CallKeyItemView.OnPressedListener {

    /**
     * Maps each key view id to the character it types. Insertion order is kept, so initView walks
     * the keys as 1 to 9, then *, 0, #.
     */
    private val mDisplayMap: MutableMap<Int, Char> = LinkedHashMap<Int, Char>()

    init {
        mDisplayMap[R.id.key_one] = '1'
        mDisplayMap[R.id.key_two] = '2'
        mDisplayMap[R.id.key_three] = '3'
        mDisplayMap[R.id.key_four] = '4'
        mDisplayMap[R.id.key_five] = '5'
        mDisplayMap[R.id.key_six] = '6'
        mDisplayMap[R.id.key_seven] = '7'
        mDisplayMap[R.id.key_eight] = '8'
        mDisplayMap[R.id.key_nine] = '9'
        mDisplayMap[R.id.key_star] = '*'
        mDisplayMap[R.id.key_zero] = '0'
        mDisplayMap[R.id.key_pound] = '#'
    }

    /**
     * The character is appended even when no call is active, and the tone plays only when
     * CallManager reports an active call. For example, pressing key five with no call just adds
     * '5' to the field.
     */
    private fun playDtmf(digit: Char) {
        binding.phoneInput.text.append(digit)
        val activeCall = CallManager.getInstance().getActiveCall()
        activeCall?.playDtmfTone(digit)
    }

    /**
     * Does nothing when there is no active call.
     */
    private fun stopDtmf() {
        val activeCall = CallManager.getInstance().getActiveCall()
        activeCall?.stopDtmfTone()
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentKeyBoardBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.closeButton.setOnClickListener(this)
        // Every id in mDisplayMap must resolve to a CallKeyItemView in this layout, or the cast
        // fails. Each key gets all three listeners, so it reacts to clicks, key events and press
        // state.
        val keyIterator: Iterator<*> = mDisplayMap.keys.iterator()

        while (keyIterator.hasNext()) {
            val id = keyIterator.next() as Int
            val numView =
                binding.root.findViewById<View>(id) as CallKeyItemView
            numView.setOnKeyListener(this)
            numView.setOnClickListener(this)
            numView.setOnPressedListener(this)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only the close button triggers an action. Digit key clicks also arrive here but are only
        // tracked, because digit input comes through onKey and onPressed.
        if (v != null && v.getId() == R.id.close_button) {
            val event = MessageEvent(4)
            EventBus.getDefault().post(event)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Both v and event must be non-null, or the !! throws. ACTION_DOWN plays the tone and
     * ACTION_UP stops it; other actions, and views outside the map, are ignored.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val id = v!!.id
        if (mDisplayMap.containsKey(id)) {
            when (event!!.action) {
                KeyEvent.ACTION_UP -> {
                    stopDtmf()
                }

                KeyEvent.ACTION_DOWN -> {
                    val digit = mDisplayMap[id]
                    if (digit != null) {
                        playDtmf(digit)
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's default key handling still
        // runs.
        return false
    }

    /**
     * Mirrors onKey for touch press state: pressed true plays the key's tone and false stops it. A
     * null view is ignored.
     */
    override fun onPressed(view: View?, pressed: Boolean) {
        val id = view?.id ?: return
        if (mDisplayMap.containsKey(id)) {
            if (pressed) {
                val digit = mDisplayMap[id]
                if (digit != null) {
                    playDtmf(digit)
                }
            } else {
                stopDtmf()
            }
        }
    }
}
