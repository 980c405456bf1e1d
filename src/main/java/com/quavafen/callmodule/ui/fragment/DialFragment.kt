/*
 * Shows the active call screen: the caller's contact name or number, a province and city location,
 * a hang-up button and a child container that starts with the in-call menu. initView fills the
 * screen from CallManager's current number. After that, EventBus messages delivered on the main
 * thread update it by integer code. They switch which child fragment is visible, add the keypad on
 * first use, refresh the number, show a counter and display the payload string. The subscription
 * lasts from onCreate to onDestroy.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialFragment : SimpleFragment<FragmentDialBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Uses the fragment's own layoutInflater, not the inflater argument; attachToParent is
        // false, so container only supplies layout params.
        binding = FragmentDialBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // commitAllowingStateLoss lets this replacement run even after state has been saved, at
        // the cost of it not being restored with that state.
        childFragmentManager.beginTransaction().replace(R.id.inCallContainer, InCallMenuFragment(), StringDecoder.decode("")).commitAllowingStateLoss()
        val number = CallManager.getInstance().phoneNumber
        val contactName: String? = SystemUtil.findContactNameByNumber(number, requireActivity())
        // A null contact lookup falls back to the raw number, so a number with no matching contact
        // is shown as it is.
        binding.tvName.text = if(contactName == null) number else contactName
        // The location query runs only for a non-empty number, and only when every permission from
        // getRequiredPermissions is granted; otherwise tvLocation keeps whatever visibility and
        // text the layout gives it.
        if (!TextUtils.isEmpty(number) && PermissionHelper.instance.checkAllGranted(PermissionHelper.instance.getRequiredPermissions(), requireContext())) {
            SystemUtil.queryPhoneNumberInfo(requireContext(), number) { phoneAddress ->
                if (phoneAddress != null && (!TextUtils.isEmpty(phoneAddress.province) || !TextUtils.isEmpty(phoneAddress.city))) {
                    binding.tvLocation.visibility = View.VISIBLE
                    // Province and city are joined by one space, so a result with only a province
                    // shows that province followed by a space.
                    binding.tvLocation.text = phoneAddress.province + " " + phoneAddress.city
                }
            }
        }

        binding.btnHangUp.setOnClickListener {
            // 挂断
            CallManager.getInstance().hangUp()
        }
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(messageEvent: MessageEvent) {
        // Codes are plain integers compared against the message's what field; any code not listed
        // here falls through with no effect.
        when (messageEvent.what) {
            4 -> {
                // 切换显示的子fragment
                val fragment: Fragment? = childFragmentManager.findFragmentByTag(StringDecoder.decode(""))
                // If the first lookup finds nothing, nothing changes; the fragment to show must
                // already exist, since !! throws when its lookup returns null.
                if (fragment != null) {
                    childFragmentManager.beginTransaction()
                        .hide(fragment)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                }
            }
            // 键盘
            5 -> {
                // The keypad is created lazily: the first code-5 message adds KeyboardFragment and
                // hides the current child in one transaction, while later ones only hide and show
                // fragments already added.
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("")) == null) {
                    // 加载按键fragment
                    childFragmentManager.beginTransaction().add(R.id.inCallContainer, KeyboardFragment(), StringDecoder.decode("")).hide(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!).commitAllowingStateLoss()
                } else {
                    childFragmentManager.beginTransaction()
                        .hide(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                }
            }
            8 -> {
                // Skips the update when the fragment is detached or its activity is destroyed or
                // finishing, because the contact lookup below needs a live activity.
                if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    // 展示号码
                    val contactName: String? = SystemUtil.findContactNameByNumber(messageEvent.data, requireActivity())
                    binding.tvName.text = if(contactName == null) messageEvent.data else contactName
                    if (!TextUtils.isEmpty(messageEvent.data)) {
                        SystemUtil.queryPhoneNumberInfo(requireActivity(), messageEvent.data) { phoneAddress ->
                            if (!TextUtils.isEmpty(phoneAddress!!.province) || !TextUtils.isEmpty(phoneAddress.city)) {
                                binding.tvLocation.visibility = View.VISIBLE
                                binding.tvLocation.text = phoneAddress.province + " " + phoneAddress.city
                            }
                            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken")
                            }
                        }
                    }
                }
            }
            // 计次
            7     -> {
                binding.tvCounter.visibility = View.VISIBLE
                // The payload is a count that is shown plus one, e.g. data "2" displays 3; a
                // non-numeric payload makes toInt throw NumberFormatException.
                binding.tvCounter.text = (messageEvent.data.toInt() + 1).toString()
            }
            21 -> {
                // Displays the payload string as-is, replacing any earlier text in tvInputNumber.
                binding.tvInputNumber.text = messageEvent.data
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Registering here means the subscription spans the whole fragment lifetime, which is wider
     * than the view's; the handlers touch binding, so they rely on events arriving while the view
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus 注册
        EventBus.getDefault().register(this)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Must pair with the register in onCreate: without it, the default EventBus keeps this
     * instance referenced and still delivers events, and a second register of the same subscriber
     * throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消 EventBus 注册
        EventBus.getDefault().unregister(this)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }
}
