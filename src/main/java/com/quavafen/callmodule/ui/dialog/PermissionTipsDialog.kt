/*
 * Shows a dialog listing the permissions that still need enabling and lets the user start
 * automatic permission repair. init filters the permission list and binds it to a RecyclerView
 * adapter. onResume must come after init, because it builds PermissionOperatingUtil once from that
 * adapter and then starts operating on and refreshes the shared list on every resume. When the
 * util reports that all permissions are open, or a repair click finds nothing left to open, the
 * caller's runnable runs and the dialog dismisses itself. Every dismissal posts event 1 and
 * records a click.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixHelper
import com.quavafen.callshow.StringDecryptor
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.AutoFixStateUtils
import com.test.rommatch.util.AutoPermissionUtils
import com.xm.ark.base.common.EventBusUtil

import org.json.JSONException
import org.json.JSONObject

import unnamed.PermissionOperatingUtil
import unnamed.SCAppHelper
import unnamed.SCEntryReportUtils

class PermissionTipsDialog : BaseDialog {

    private var dialog: AlertDialog? = null
    private var mPermissionOperatingUtil: PermissionOperatingUtil? = null
    private var runnable: Runnable? = null
    /**
     * Starts as the full list, and init replaces it with the filtered list. The adapter, the
     * repair click and PermissionOperatingUtil therefore all work on the same filtered list.
     */
    private var permissionList: ArrayList<AutoPermission> = AutoPermissionUtils.getAutoPermissionList()

    constructor()
    constructor(activity: FragmentActivity?): super(activity)

    private var mAdapter: PermissionListAdapter? = null


    /**
     * Reached from the util's completion callback or from a repair click. The runnable runs before
     * dismiss, so the caller acts while the dialog is still showing.
     */
    private fun onAllPermissionsOpen() {
        runnable?.run()
        dismiss()
    }

    private fun trackCSAppDialogClick(module: String) {
        SCEntryReportUtils.trackClick(StringDecryptor.decrypt(""), 2, module)
    }

    /**
     * Each dismissal path goes through here, including the close button and completion, so each
     * one posts event 1 and tracks a click before the base dismissal.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecryptor.decrypt(""))
        super.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permissiontps
    }

    override fun init(view: View?) {
        // With a null view the method returns before setup, so mAdapter stays null, and onResume
        // later hands that null to PermissionOperatingUtil.
        view?:return

        setBackgroundColor(Color.TRANSPARENT)

        setOnClickListener(R.id.dialog_permissiontps_close)

        val top_list = view.findViewById<View>(R.id.dialog_permissiontps_top_list) as RecyclerView
        val manager = LinearLayoutManager(activity)
        manager.isAutoMeasureEnabled = true
        manager.orientation = LinearLayoutManager.VERTICAL
        top_list.layoutManager = manager
        top_list.setHasFixedSize(true)
        permissionList = PermissionFixHelper.filterPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        top_list.adapter = mAdapter

        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    override fun onClick(id: Int) {
        if (id == R.id.dialog_permissiontps_close) {
            // dismiss already posts event 1, so a close click posts event 1 and then event 20.
            dismiss()
            EventBusUtil.setEvent(20)
        }
        if (id == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(StringDecryptor.decrypt(""))
            // Before onResume has created the util, a repair click only tracks. A false result
            // from tryOpenPermissions is treated as nothing left to open, which completes the
            // dialog.
            mPermissionOperatingUtil?.let {
                if (!it.tryOpenPermissions(permissionList)) {
                    onAllPermissionsOpen()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        AutoFixStateUtils.setEnabled(true)
        // The util is created only once, so later resumes reuse it and its completion callback. It
        // is built here rather than in init so that the adapter already exists.
        if (mPermissionOperatingUtil == null) {
            /**
             * 自动申请权限
             * 逻辑在 PermissionOperatingUtil 中
             */
            mPermissionOperatingUtil =
                    PermissionOperatingUtil(mAdapter, this@PermissionTipsDialog) { onAllPermissionsOpen() }
        }
        // The width is fixed at 305 dp, converted to pixels. The height is passed as -2.
        setSize(SizeUtils.dp2px(305F), -2)
        /**
         * 自动申请权限
         * 逻辑在 PermissionOperatingUtil 中
         */
        mPermissionOperatingUtil?.startOperating(permissionList) {}
        /**
         * 刷新
         */
        mPermissionOperatingUtil?.refresh(permissionList)
        super.onResume()
    }

    /**
     * The runnable is stored and run once all permissions are open, just before dismissal. If it
     * is null, completion only dismisses.
     */
    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
    }

    private var mCurrentPermission: AutoPermission? = null

    companion object {
        val RETAIN_CLOSE_COUNT = if (TextUtils.equals(StringDecryptor.decrypt(""), SCAppHelper.getAppTag())) {
            0
        } else {
            0
        }

        /**
         * This does not open PermissionTipsDialog; it shows PermissionRetainDialog with the
         * runnable and then reports an event. If put throws a JSONException, the error is printed
         * and the event is still tracked with whatever fields were added.
         */
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
            PermissionRetainDialog.show(activity, runnable)

            var data = JSONObject()
            try {
                data.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                data.put(StringDecryptor.decrypt(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            SCEntryReportUtils.trackEvent(StringDecryptor.decrypt(""), data)
        }
    }
}
