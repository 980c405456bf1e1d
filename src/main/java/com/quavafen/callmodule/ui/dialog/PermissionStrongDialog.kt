/*
 * A non-cancelable dialog whose text and confirm action depend on an integer type code. Its
 * constructors set at most one host, an Activity or a Fragment. On confirm, permission-type codes
 * either open a settings screen for this app's package through that host or hand the request to
 * AutoPermissionManager, and every other code opens FixToolActivity. The close button calls the
 * optional listener first, then dismisses, then posts an EventBus event, so set the listener
 * before the dialog is shown.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.AutoPermissionManager
import com.xm.ark.base.common.MessageEvent

import org.greenrobot.eventbus.EventBus

import unnamed.IntentHelper
import unnamed.WallpaperSetter

class PermissionStrongDialog(val type: Int) : CallShowBaseDialog<DialogPermissionStrongBinding>() {

    /**
     * Called only from the close button, before the dialog dismisses.
     */
    interface OptionCLickListener {
        fun close()
    }

    /**
     * Type codes: only RING_PERMISSION, VIDEO_RING_PERMISSION and MODIFY_SYSTEM_PERMISSION take
     * the permission branch on confirm, and all others open FixToolActivity.
     */
    companion object {
        var NEW_USER = 0
        var USER_RETURN = 1
        var SING = 2
        var CALLSHOW = 3
        var WALLPAPER = 4
        var RING = 5
        var RING_PERMISSION = 6
        var ALL_PERMISSION = 7
        var OPEN_NOTIFICATION = 8
        var WATCH_ADVIDEO = 9
        var VIDEO_RING_PERMISSION = 10
        var MODIFY_SYSTEM_PERMISSION = 11

    }

    var optionListener: OptionCLickListener? = null
    /**
     * Each secondary constructor sets exactly one host, so both stay null only through the primary
     * or no-argument constructor.
     */
    private var activity: Activity? = null
    private var fragment: Fragment? = null

    /**
     * A dialog built with no arguments behaves as CALLSHOW with no host.
     */
    constructor() : this(CALLSHOW)

    constructor(type: Int, pageActivity: Activity) : this(type) {
        this.activity = pageActivity
    }

    constructor(type: Int, pageFragment: Fragment) : this(type) {
        this.fragment = pageFragment
    }

    public fun addOptionListener(optionListener: OptionCLickListener): Unit {
        this.optionListener = optionListener
    }

    override fun init(view: View) {
        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        setCancelable(false)

        // Only four codes get their own text, and every other code, such as
        // MODIFY_SYSTEM_PERMISSION or CALLSHOW, shares the else text.
        val txt = when (type) {
            WALLPAPER -> {
                StringDecoder.decode("")
            }
            RING -> {
                StringDecoder.decode("")
            }
            RING_PERMISSION -> {
                StringDecoder.decode("")
            }
            VIDEO_RING_PERMISSION -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }

        binding.tvContent.text = txt

        binding.btnClose.setOnClickListener {
            optionListener?.close()

            dismiss()

            EventBus.getDefault().post(MessageEvent(36, StringDecoder.decode("")))
        }

        binding.btnConfirm.setOnClickListener {
            if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION || type == MODIFY_SYSTEM_PERMISSION) {
                // The request code tells the host which request returned: RING_PERMISSION gives
                // 1001, and the other two permission types give 1003.
                val request_code = if (type == RING_PERMISSION) {
                    1001
                } else {
                    1003
                }
                val auto = WallpaperSetter.isBrand("EMUI")
                // Only when the brand check passes and the API level is 23 or higher is the
                // settings screen launched directly; otherwise AutoPermissionManager handles the
                // request.
                if (auto && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent(StringDecoder.decode(""))
                    // The URI is built by appending this app's package name to the decoded prefix.
                    val uri = Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
                    intent.data = uri
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (activity != null) {
                        activity?.startActivityForResult(intent, request_code)
                    }
                    else if (fragment != null) {
                        fragment?.requireActivity()?.startActivityForResult(intent, request_code)
                    }
                    else {
                        // With no host, nothing is launched and the dialog just closes.
                        dismiss()
                        return@setOnClickListener
                    }
                    // If PermissionFloatDialog throws, the exception is swallowed and dismiss is
                    // skipped, so the dialog stays open.
                    try {
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (e: Exception) {

                    }
                } else {
                    // This branch prefers the fragment over the activity, the reverse of the
                    // settings branch, and falls back to the dialog itself as the requesting
                    // fragment.
                    if (fragment != null) {
                        AutoPermissionManager.getInstance().requestPermissionFromFragment(
                            fragment,
                            request_code,
                            31
                        )
                    } else if (activity != null) {
                        AutoPermissionManager.getInstance().startTypeList(
                            activity,
                            request_code,
                            31
                        )
                    } else {
                        AutoPermissionManager.getInstance().requestPermissionFromFragment(
                            this,
                            request_code,
                            31
                        )
                    }
                    dismiss()
                }
            } else {
                // Launches only while the dialog is attached to a live, unfinished activity;
                // otherwise the dialog stays open.
                if (getActivity() != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    IntentHelper.startActivityWithExtras(
                        requireActivity(),
                        FixToolActivity::class.java,
                        *arrayOf(StringDecoder.decode("") to false)
                    )
                    dismiss()
                }

            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false, so the dialog framework attaches the view later.
        binding = DialogPermissionStrongBinding.inflate(
            layoutInflater, container, false
        )
    }
}
