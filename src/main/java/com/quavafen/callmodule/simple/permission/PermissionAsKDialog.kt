/*
 * Shows a full-screen dialog that asks for a list of runtime permissions one at a time, with an
 * HTML hint shown before each request. onActivityCreated reads the list and the outer callback
 * from PermissionHelper and starts the chain. Each request's outcome goes to resultCallback, which
 * shows the next hint and requests the next entry until the list runs out. currentIndex,
 * shouldContinue and the per-permission flags stored in KeyValueStore link these steps. The outer
 * callback gets grated only if every request was granted, denied otherwise, or forceDenied when
 * the first permission is already permanently denied before asking.
 */
package com.quavafen.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.fragment.app.DialogFragment

import com.permissionx.guolindev.PermissionMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import unnamed.AdSwitch
import unnamed.KeyValueStore

class PermissionAsKDialog : DialogFragment() {
    /**
     * Index of the next permission to request. It is advanced right after each request starts, so
     * inside a result handler currentIndex - 1 is the permission just asked.
     */
    private var currentIndex = 0
    private lateinit var permissions: List<String>
    private lateinit var toastView: TextView

    /**
     * true: 权限请求全部通过，触发callback通过回调
     * false：权限请求中被拒绝，触发callback拒绝回调
     */
    private var shouldContinue = true
    /**
     * Requests one permission. When it matches certain entries, companion permissions join the
     * same system request, and one of these extras is added only on Android O and later. The
     * outcome goes to resultCallback, which decides whether to ask for the next entry.
     */
    private fun requestPermission(permission: String) {
        val permissionGroup = ArrayList<String>()
        permissionGroup.add(permission)
        if (permission == StringDecoder.decode("")) {
            permissionGroup.add(StringDecoder.decode(""))
        }
        if (permission == StringDecoder.decode("")) {
            permissionGroup.add(StringDecoder.decode(""))
            permissionGroup.add(StringDecoder.decode(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissionGroup.add(StringDecoder.decode(""))
            }
        }
        PermissionMediator(this)
            .permissions(ArrayList(permissionGroup))
            .request { allGranted, grantedList, deniedList ->
                // true: 获取了权限，开始申请下一个权限
                // false：没有权限
                if (allGranted) {
                    resultCallback.grated()
                } else {
                    // 被拒绝且不再提示时，记录该权限已被拒绝
                    if (!shouldShowRequestPermissionRationale(permissions[currentIndex - 1])) {
                        // The system will no longer show a rationale after this denial, so a flag
                        // keyed by the permission name is stored. isPermanentlyDenied reads this
                        // flag when the dialog is opened again.
                        KeyValueStore.putBool(permissions[currentIndex - 1], true)
                    }
                    resultCallback.denied()
                }
            }
    }

    /**
     * Receives the final outcome. It is set in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: PermissionHelper.PermissionCallback2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        permissions = PermissionHelper.getPermissions()
        // Without a registered callback, a fallback that only closes the dialog is used; its
        // forceDenied also notifies AdSwitch first.
        callback = PermissionHelper.getCallback() ?: object : PermissionHelper.PermissionCallback2 {
            override fun grated() {
                dismissAllowingStateLoss()
            }

            override fun denied() {
                dismissAllowingStateLoss()
            }

            override fun forceDenied() {
                AdSwitch.onForceDenied(this)
                dismissAllowingStateLoss()
            }
        }

        // Drives the sequence. After each result, if entries remain it shows the next hint and
        // requests that entry; otherwise it reports to callback and closes.
        resultCallback = object : PermissionHelper.PermissionCallback2 {
            override fun grated() {
                //需要继续申请权限
                if (permissions.size > currentIndex) {
                    toastView.text = HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", FROM_HTML_MODE_LEGACY)
                    requestPermission(permissions[currentIndex++])
                } else {
                    // Example with three permissions: grant, deny, grant leaves currentIndex at 3
                    // with shouldContinue false. This branch then reports denied even though the
                    // last request was granted.
                    if (shouldContinue) {
                        callback.grated()
                    } else {
                        callback.denied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            override fun denied() {
                // Any single denial makes the final result denied, but the remaining permissions
                // are still asked.
                shouldContinue = false
                if (permissions.size > currentIndex) {
                    toastView.text = HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", FROM_HTML_MODE_LEGACY)
                    requestPermission(permissions[currentIndex++])
                } else {
                    dismissAllowingStateLoss()
                    callback.denied()
                }
            }

            override fun forceDenied() {
                AdSwitch.onForceDenied(this)
            }
        }
        // An empty list ends at once, since 0 >= 0, and reports granted without any request.
        if (currentIndex >= permissions.size) {
            callback.grated()
            dismissAllowingStateLoss()
            return
        }
        toastView.text = HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", FROM_HTML_MODE_LEGACY)
        // The permanent-denial check runs only here, for the entry at currentIndex before the
        // first request. Later entries are requested without it.
        if (isPermanentlyDenied()) {
            dismissAllowingStateLoss()
            callback.forceDenied()
        } else {
            requestPermission(permissions[currentIndex++])
        }
    }

    /**
     * 判断权限是否被永久拒绝
     */
    private fun isPermanentlyDenied(): Boolean {
        // Before Android M, permissions are granted at install time, so nothing counts as
        // permanently denied.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果未被授权、权限申请时不提示，且曾记录被拒绝，为需要永久拒绝弹窗处理
            ContextCompat.checkSelfPermission(
                requireContext(),
                permissions[currentIndex]
            ) != PackageManager.PERMISSION_GRANTED
                    && !requireActivity().shouldShowRequestPermissionRationale(permissions[currentIndex])
                    && KeyValueStore.getBool(permissions[currentIndex], false)
        } else {
            false
        }
    }

    private lateinit var resultCallback: PermissionHelper.PermissionCallback2

    /**
     * HTML hint texts keyed by permission name; a permission without an entry shows an empty hint.
     * Two entries exist only on Android O and later.
     */
    private val messages: MutableMap<String, String> = mutableMapOf<String, String>().apply {
        this[StringDecoder.decode("")] = StringDecoder.decode("")
        this[StringDecoder.decode("")] = StringDecoder.decode("")
        this[StringDecoder.decode("")] = StringDecoder.decode("")
        this[StringDecoder.decode("")] = StringDecoder.decode("")
        this[StringDecoder.decode("")] = StringDecoder.decode("")
        this[StringDecoder.decode("")] = StringDecoder.decode("")
        this[StringDecoder.decode("")] = StringDecoder.decode("")
        this[StringDecoder.decode("")] = StringDecoder.decode("")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this[StringDecoder.decode("")] = StringDecoder.decode("")
            this[StringDecoder.decode("")] = StringDecoder.decode("")
        }
    }

    /**
     * These overrides call super first and then report the same lifecycle event to the analytics
     * helper.
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }
}
