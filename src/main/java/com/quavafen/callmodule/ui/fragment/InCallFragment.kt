/*
 * Shows the incoming-call screen. initView picks a call-show theme for the caller: a per-contact
 * theme first, otherwise the globally set theme. Two conditions decide the themed view: that theme
 * yields a downloaded video or image path, and a stored flag allows it. When both hold, the path
 * goes to CallView, whose accept and reject actions answer or hang up through CallManager.
 * Otherwise the plain name and location layout is filled instead. Answer and hang-up buttons are
 * wired in both cases, and code-8 EventBus messages refresh the displayed number.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StoragePaths

class InCallFragment : SimpleFragment<FragmentInCallBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // Stays null unless a downloaded theme file is found; a null or empty value selects the
        // plain layout below.
        var videoSource: String? = null

        val number = CallManager.getInstance().phoneNumber
        // 单联系人主题
        var callShowTheme: ThemeData? = null
        // An empty number skips the per-contact lookup, leaving callShowTheme null so the global
        // theme is used.
        if (!TextUtils.isEmpty(number)) {
            callShowTheme = ThemeDao.getSingleContactTheme(number)
        }
        // 视频为 0，图片为 1
        var type = 1
        // Video is preferred over image. A downloaded video gives type 0 with the download path,
        // and a downloaded image keeps type 1 with the stored file path. A theme with neither
        // leaves videoSource null.
        if (callShowTheme != null) {
            if (callShowTheme.isVideo && callShowTheme.isVideoDownloadSuccess) {
                videoSource = StoragePaths.getDownloadPath(callShowTheme.id)
                type = 0
            } else if (callShowTheme.isImageDownloadSuccess) {
                videoSource = StoragePaths.getStorageFilePath(callShowTheme.id)
            } else {
                // Type 0 set here has no visible effect, because videoSource is still null and the
                // plain layout is chosen below.
                type = 0
            }
        } else {
            // 通用主题
            val publicTheme: ThemeData? = ThemeDao.getCurrentSettingTheme()
            if (publicTheme != null) {
                if (publicTheme.isVideo && publicTheme.isVideoDownloadSuccess) {
                    // The global theme's paths come from StoragePaths calls that take no theme id,
                    // unlike the per-contact branch.
                    videoSource = StoragePaths.getCacheRootPath()
                    type = 0
                } else if (publicTheme.isImageDownloadSuccess) {
                    videoSource = StoragePaths.getStoragePath()
                } else {
                    type = 0
                }
            } else {
                type = 0
            }
        }

        // Both conditions must hold; for example, a downloaded image theme with getFlagKeyA false
        // still shows the plain layout.
        if (!TextUtils.isEmpty(videoSource) && MmkvFlagStore.getFlagKeyA()) {
            try {
                // A failure in setPhoneNumber is only printed, so type, source, visibility and
                // listener are still applied afterwards.
                binding.callView.setPhoneNumber(number)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.callView.setType(type)
            binding.callView.setVideoSource(videoSource)
            binding.callView.visibility = View.VISIBLE
            // CallView's own accept and reject actions drive the same CallManager calls as the
            // answer and hang-up buttons below.
            binding.callView.setOnUserActionListener(object : CallView.UserActionListener {
                override fun actionAccept() {
                    CallManager.getInstance().answerCall(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }

                override fun actionReject() {
                    CallManager.getInstance().hangUp()
                    for (i in 0 until 10) {
                    }
                }

            })
        } else {
            // Without a themed view, the name falls back to the raw number when no contact
            // matches, and location needs a non-empty number plus every required permission.
            val contactName: String? = SystemUtil.findContactNameByNumber(number, requireActivity())
            binding.tvName.text = if(contactName == null) number else contactName
            if (!TextUtils.isEmpty(number)) {
                if (PermissionHelper.instance.checkAllGranted(PermissionHelper.instance.getRequiredPermissions(), requireContext())) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), number) { phoneAddress ->
                        if (phoneAddress != null && (!TextUtils.isEmpty(phoneAddress.province) || !TextUtils.isEmpty(phoneAddress.city))) {
                            binding.tvLocation.visibility = View.VISIBLE
                            binding.tvLocation.text = phoneAddress.province + " " + phoneAddress.city
                        }
                    }
                }
            }
        }

        // 挂断按钮
        binding.btnHangUp.setOnClickListener {
            // 挂断
            CallManager.getInstance().hangUp()
        }

        // 接听按钮
        binding.btnAnswer.setOnClickListener {
            // 接听
            CallManager.getInstance().answerCall(activity)
        }
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(messageEvent: MessageEvent) {
        // Only code 8 is handled; it replaces the name and location with those for the number in
        // the payload. requireContext throws if the fragment is detached when the event arrives.
        when (messageEvent.what) {
            8 -> {
                val contactName: String? = SystemUtil.findContactNameByNumber(messageEvent.data, requireContext())
                binding.tvName.text = if(contactName == null) messageEvent.data else contactName
                if (!TextUtils.isEmpty(messageEvent.data)) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), messageEvent.data) { phoneAddress ->
                        if (phoneAddress != null && (!TextUtils.isEmpty(phoneAddress.province) || !TextUtils.isEmpty(phoneAddress.city))) {
                            binding.tvLocation.visibility = View.VISIBLE
                            binding.tvLocation.text = phoneAddress.province + " " + phoneAddress.city
                        }
                        for (i in 0 until 10) {
                        }
                    }
                }
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * The subscription lasts from onCreate to onDestroy, so onCallEvent can run whenever the
     * fragment exists; because it touches binding, messages must arrive while the view is alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus 注册
        EventBus.getDefault().register(this)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Balances the register in onCreate; skipping it would keep this fragment referenced by the
     * default EventBus and still receiving events.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消 EventBus 注册
        EventBus.getDefault().unregister(this)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }
}
