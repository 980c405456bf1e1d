/*
 * A fragment with no container view that, when asked to, opens the system screen for choosing the
 * default phone app and hands whatever comes back to a callback supplied by the caller.
 * showInstance creates the fragment, stores the callback in result, puts the change-dialer flag
 * into its arguments and adds it by tag only. initView reads the flag and launches the settings
 * activity, and onActivityResult later forwards the request code, result code and data to result.
 */
package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import callshow.common.util.ext.withArguments
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import unnamed.AdStringUtils

class SpecialPermissionFragment : AbstractFragment<ViewBinding>() {

    companion object {

        /**
         * Used for both launches in initView. onActivityResult passes every request code through
         * unfiltered, so callers compare against this value.
         */
        const val REQUEST_CHANGE_DIALER = 2345

        fun showInstance(
            manager: FragmentManager,
            isChangeDialer: Boolean,
            result: (requestCode: Int?, resultCode: Int?, data: Intent?) -> Unit
        ): SpecialPermissionFragment {
            val fragment = SpecialPermissionFragment()
            fragment.result = result
            // The flag goes into the arguments bundle, so it survives the fragment being
            // recreated. The callback lives only in a field and is null on a recreated instance.
            fragment.withArguments(StringDecoder.decode("") to isChangeDialer)

            val transaction = manager.beginTransaction()
            transaction.add(fragment, StringDecoder.decode(""))
            // commitAllowingStateLoss lets this run even after the host has saved its state, but
            // the add may then be lost on restore.
            transaction.commitAllowingStateLoss()

            return fragment
        }
    }

    /**
     * The JVM setter is renamed because it would otherwise clash with the explicit setResult
     * below, which has the same Java signature.
     */
    @set:JvmName("assignResult")
    var result: ((requestCode: Int?, resultCode: Int?, data: Intent?) -> Unit)? = null

    fun setResult(result: ((requestCode: Int?, resultCode: Int?, data: Intent?) -> Unit)?) {
        this.result = result
    }

    /**
     * The value is read once, on first access. Unsynchronised lazy is enough because only initView
     * reads it, from a lifecycle callback.
     */
    private val isChangeDialer: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as Boolean
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return inflateBinding(inflater, container)
    }

    override fun initView() {
        if (isChangeDialer) {
            val intent = Intent()
            val romVersion = RomUtils.getRomInfo().version
            // On Huawei ROMs whose version string contains 5.0.1, the preferred-apps settings
            // screen is tried first. If that launch throws, control falls through to the standard
            // request below.
            if (RomUtils.isHuawei()) {
                if (romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                    intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$PreferredListSettingsActivity")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivityForResult(intent, REQUEST_CHANGE_DIALER)
                        // Returning here stops the standard change-default-dialer request from
                        // being launched as well.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This is the standard telecom request to become the default dialer, naming this app's
            // package. If the launch throws, the exception is only printed and the callback is
            // never called.
            intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
            intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", requireContext().packageName)
            try {
                startActivityForResult(intent, REQUEST_CHANGE_DIALER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AdStringUtils.newBuilder("Wlxd").append(StringDecoder.decode("")).append(requestCode).append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode("")).append(data?.extras).toString()
        // Every result is forwarded without checking for REQUEST_CHANGE_DIALER. Nothing happens if
        // no callback has been set.
        result?.invoke(requestCode,resultCode,data)
    }

    override fun initData() {

    }

    /**
     * 加载页面布局绑定
     */
    protected fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }
}
