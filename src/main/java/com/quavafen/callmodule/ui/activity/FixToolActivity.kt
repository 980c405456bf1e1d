/*
 * Shows a permission setup screen that sorts permission items into pending and granted groups of
 * an expandable list, and sends the user to the matching settings or guide screen when an item is
 * tapped. onCreate injects routed extras and binds views, then calls init, which starts the
 * permission guide, sets the one-key flag and runs initView and initBottomView. The list is built
 * only by initData, which onResume reaches through showDialog, either at once or from a dialog
 * button. mPermissionItemInfo carries the tapped item across the trip to settings, so on return
 * showDialog can record the outcome before rebuilding. The companion flag shouldShowOneKey
 * controls the one-key fix overlay and is cleared on the first resume.
 */
package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import callshow.common.bean.FunctionManager
import callshow.common.util.ActivityLauncher
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.SwitchStore
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.base.ext.ViewExt
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.fragment.PermissionCallbackHandler
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.PermissionUtil
import com.test.rommatch.util.RomChecker

import org.json.JSONObject

import unnamed.AdManager
import unnamed.AdSwitch
import unnamed.FloatGuideManager

/**
 * 权限设置页面
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/callshow/FixToolActivity")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * 从wxService打开权限设置页，如果是开启成功，需要回调给service
     */
    @Autowired(name = "fromPath")
    @JvmField var fromPath: String = ""
    /**
     * The lateinit views here are bound by findViewById in onCreate before init runs; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mActionBar: CommonActionBar
    private lateinit var mExpandListView: ExpandableListView
    /**
     * Created in initView; initData and showLineDashIv read it, so neither may run before
     * initView.
     */
    private lateinit var mAdapter: FixToolAdapter
    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView
    private lateinit var mFixBottomView: ImageView
    private lateinit var mOnKeyFixTv: TextView
    private lateinit var mOneKeyBtn: View
    /**
     * Built lazily by showAnim, so onPause checks isInitialized before cancelling it.
     */
    private lateinit var mDashLineAnim: ValueAnimator
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout

    //全部权限开启成功
    private lateinit var mAllPermissionsAllowView: View
    private lateinit var mBtnSetCallshow: TextView
    private lateinit var mFlyingUpTv: TextView
    /**
     * The item last tapped to open a settings screen, or null when nothing is pending; showDialog
     * reads it on return and sets it back to null in every branch except id 16.
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null

    //是否隐藏商店审核
    private var isStoreCheckHide = false

    /**
     * Extra ids listed after the system permission states. initData may append 16 or replace the
     * array with only 16, and the change persists for later rebuilds by this instance.
     */
    private var otherPermissionIds: IntArray = intArrayOf(14, 15)

    /**
     * Returns an item for ids 14, 15 and 16, or null for any other id and for 14 below Android M;
     * initData skips the nulls. Ids 14 and 15 take their granted state from a stored flag keyed by
     * a decoded prefix plus the id (prefix + "15" for id 15); id 16 asks the lock screen helper at
     * call time.
     */
    private fun getOtherPermissionItem(id: Int): PermissionItemInfo? {
        return when (id) {
            14 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionItemInfo().apply {
                        permissionId = id
                        isGranted = MmkvFlagStore.getFlag(StringDecoder.decode("") + id)
                        // Every icon here switches to its trial variant when isStoreCheckHide is
                        // true.
                        resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                        else R.mipmap.ic_permission_set_stable
                        name = StringDecoder.decode("")
                    }
                } else {
                    null
                }
            }

            15 -> {
                PermissionItemInfo().apply {
                    permissionId = id
                    isGranted = MmkvFlagStore.getFlag(StringDecoder.decode("") + id)
                    resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                    else R.mipmap.ic_permission_set_battery
                    name = StringDecoder.decode("")
                }
            }

            16 -> {
                PermissionItemInfo().apply {
                    permissionId = id
                    resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                    name = StringDecoder.decode("")
                    isGranted = AdManager.getInstance().getLockScreenHelper().isOpened(this@FixToolActivity)
                }
            }

            else -> null
        }
    }

    /**
     * Builds an item for a system permission id; it counts as granted only when
     * checkPermissionState(this, id, 2) returns 3. Ids other than 1, 2, 3, 31, 32 and 100 keep the
     * default icon and name but are still returned and listed.
     */
    private fun getPermissionItem(id: Int): PermissionItemInfo {
        val item = PermissionItemInfo()
        item.permissionId = id
        item.isGranted =
            AccessibilityPermissionChecker.checkPermissionState(this, item.permissionId, 2) == 3
        when (id) {
            1 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial else R.mipmap.ic_permission_floatwindow
                item.name = StringDecoder.decode("")
            }
            2 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial else R.mipmap.ic_permission_notify
                item.name = StringDecoder.decode("")
            }
            3 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial else R.mipmap.ic_permission_autostart
                item.name = StringDecoder.decode("")
            }
            100 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_background_jump
                item.name = StringDecoder.decode("")
            }
            31 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio else R.mipmap.ic_permission_set_ring
                item.name = StringDecoder.decode("")
            }
            32 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name = StringDecoder.decode("")
            }
        }
        return item
    }

    /**
     * Rebuilds the whole list on each call: system permissions first, then the extra ids, then the
     * default dialer entry, each sorted into a pending or a granted list. Only a non-empty list
     * gets a header and a group, and pending is added first, so with everything granted the
     * adapter holds one group, the granted one.
     */
    private fun initData() {

        val nameList: MutableList<String> = ArrayList()
        val dataList: MutableList<List<PermissionItemInfo>> = ArrayList()

        // --待开启
        val itemListPermissionUnGranted: MutableList<PermissionItemInfo> = ArrayList()
        //--已开启
        val itemListPermissionGranted = ArrayList<PermissionItemInfo>()
        // 系统
        val permissionStateMap = PermissionUtil.getPermissionStates(this)
        // Each key of the state map becomes one item; granted or not comes from
        // getPermissionItem's own check, not from the map value.
        for (entry in permissionStateMap) {
            val id = entry.key
            val info = getPermissionItem(id)
            if (info.isGranted) {
                itemListPermissionGranted.add(info)
            } else {
                itemListPermissionUnGranted.add(info)
            }
        }
        //微信
        val themesCount =
            ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).build().count()
        // 只有皮肤来的才需要有微信的权限
        if ((StringDecoder.decode("") == this.fromPath
                    || themesCount > 0 && !AdManager.getInstance().getLockScreenHelper().isOpened(this))
            && !otherPermissionIds.contains(16)
        ) {
            // Id 16 is added when fromPath equals the decoded marker, or when a theme with
            // isCurrentWechatTheme set exists while the lock screen is off; the contains check
            // stops repeated resumes from adding it twice.
            otherPermissionIds = otherPermissionIds + 16
        }
        //如果是配置来电秀 需要展示全部权限
        val webPage = VideoRingtoneHelper.isVideoRingtoneSet(this)
        // With a video ringtone set and fromPath equal to the decoded marker, the screen shows
        // only id 16: both lists are emptied, the array becomes just 16 and the one-key overlay is
        // hidden.
        if (webPage && StringDecoder.decode("") == this.fromPath) {
            otherPermissionIds = intArrayOf(16)
            itemListPermissionGranted.clear()
            itemListPermissionUnGranted.clear()
            mOneKeyView.visibility = View.GONE
        }
        for (otherPermissionId in otherPermissionIds) {
            // Null items, from unknown ids or from 14 below Android M, are skipped.
            val item = getOtherPermissionItem(otherPermissionId) ?: continue
            if (item.isGranted) {
                itemListPermissionGranted.add(item)
            } else {
                itemListPermissionUnGranted.add(item)
            }
        }
        // The dialer entry, id -1, appears only if checkAllGranted is true, no video ringtone is
        // set and the SDK passes a ROM-dependent bound: above M where needsAboveM holds, M or
        // higher otherwise. On SDK 23 it shows only when needsAboveM is false.
        if (PermissionUtil.checkAllGranted() && (if (RomChecker.needsAboveM()) Build.VERSION.SDK_INT > Build.VERSION_CODES.M else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !VideoRingtoneHelper.isVideoRingtoneSet(
                this
            )
        ) {
            val info = PermissionItemInfo().apply {
                permissionId = -1
                resId = if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
                name = StringDecoder.decode("")
            }
            // For this entry, granted means this app is already the default dialer.
            if (SystemUtil.isDefaultDialer(this)) {
                info.isGranted = true
                itemListPermissionGranted.add(info)
            } else {
                info.isGranted = false
                itemListPermissionUnGranted.add(info)
            }
        }
        // Each header is added together with its list, so nameList and dataList stay aligned by
        // index.
        if (itemListPermissionUnGranted.isNotEmpty()) {
            nameList.add(StringDecoder.decode(""))
            dataList.add(itemListPermissionUnGranted)
        }
        if (itemListPermissionGranted.isNotEmpty()) {
            nameList.add(StringDecoder.decode(""))
            dataList.add(itemListPermissionGranted)
        }
        mAdapter.setData(nameList, dataList)
        // The adapter was already set in initView; setting it again after setData makes the list
        // view redraw with the new groups.
        mExpandListView.setAdapter(mAdapter)
        val count = mAdapter.groupCount
        // Every group is expanded here because the listener from initView consumes group clicks,
        // so the user cannot expand one by hand.
        for (i in 0 until count) {
            mExpandListView.expandGroup(i)
        }
        // The pending count is captured now, and the dash line is sized and animated 500 ms later.
        mExpandListView.postDelayed({
            showLineDashIv(itemListPermissionUnGranted.size)
        }, 500)
    }

    /**
     * Sizes the dash line to 60 dp per pending item plus the adapter's header height, then pulses
     * it; 3 pending items give three times the pixel value of 60 dp plus headerHeight. With none
     * pending the line is hidden and no animator is created.
     */
    private fun showLineDashIv(unAllowedCount: Int) {
        if (unAllowedCount > 0) {
            val layoutParams = mLineDashIv.layoutParams
            layoutParams.height = AdSwitch.dp2px(60) * unAllowedCount + mAdapter.headerHeight
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            mLineDashIv.visibility = View.GONE
        }
    }

    /**
     * Reads shouldShowOneKey, so init must set it first; it creates mAdapter, so it must also run
     * before any initData call.
     */
    private fun initView() {
        initActionBar()

        //vivo手机不显示一键修复权限浮窗
        if (!shouldShowOneKey || PermissionUtil.isAllGranted() || RomUtils.isVivo()) {
            // The overlay shows only when shouldShowOneKey is true, isAllGranted is false and
            // RomUtils.isVivo is false.
            mOneKeyView.visibility = View.GONE
        } else {
            mOneKeyView.visibility = View.VISIBLE
        }
        //全部权限开启时
        setAllPermissionsAllowViewVisible()
        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)
        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)

        // Handles the open action of a list item. Before leaving for another screen, every branch
        // but -1 stores the item in mPermissionItemInfo so showDialog can follow up on return;
        // when a stored flag or the lock screen helper says the item is already on, a toast is
        // shown and nothing is launched.
        mAdapter.setOnPermissionClickOpenListener{ permission ->
            when (permission.permissionId) {
                14 -> {
                    val isFlag = MmkvFlagStore.getFlag(StringDecoder.decode(""))
                    if (isFlag) {
                        ToastHelper.showCustomToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permission
                        ToastHelper.showGuideToast(getString(R.string.permission_toast_device))
                        // The launched intent uses a decoded action and carries MyDeviceReceiver's
                        // component name as its extra.
                        val componentName = ComponentName(this@FixToolActivity, MyDeviceReceiver::class.java)
                        val intent = Intent(StringDecoder.decode(""))
                        intent.putExtra(StringDecoder.decode(""), componentName)
                        startActivity(intent)
                    }
                }
                15 -> {
                    val isFlag2 = MmkvFlagStore.getFlag(StringDecoder.decode(""))
                    if (isFlag2) {
                        ToastHelper.showCustomToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permission
                        // Starts the battery optimization flow; the stored state is refreshed by
                        // showDialog when the activity resumes.
                        ignoreBatteryOptimization(15)
                    }
                }
                16 -> {
                    val isOpen = AdManager.getInstance().getLockScreenHelper().isOpened(this@FixToolActivity)
                    if (isOpen) {
                        ToastHelper.showCustomToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = permission
                        AdManager.getInstance().getLockScreenHelper().open(this@FixToolActivity)
                    }
                }
                -1 -> {
                    //设置默认的通话应用
                    mPermissionItemInfo = null

                    // mPermissionItemInfo is null here, so showDialog only rebuilds on return.
                    // When this app is not the default dialer, ROMs where RomUtils.isHuawei holds
                    // and the version contains 5.0.1 first try the preferred-apps settings screen;
                    // other ROMs send the standard change-default-dialer intent with this package
                    // name.
                    if (!SystemUtil.isDefaultDialer(this)) {
                        val intent = Intent()
                        val romInfo = RomUtils.getRomInfo()
                        val version = romInfo.getVersion()

                        if (RomUtils.isHuawei() && version.isNotEmpty() && version.contains("5.0.1")) {
                            intent.component = ComponentName("com.android.settings",
                                "com.android.settings.Settings\$PreferredListSettingsActivity")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                startActivity(intent)
                                // Success returns from the listener and skips the generic intent;
                                // an exception falls through to it.
                                return@setOnPermissionClickOpenListener
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                        intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", packageName)
                        ActivityLauncher.startSafely(this, intent)
                    } else {
                        SystemUtil.requestDefaultDialer(this)
                    }
                }
                else -> {
                    //其它权限打开对应页面
                    mPermissionItemInfo = permission
                    // All remaining ids open the guide's type list with request code 1001;
                    // onActivityResult then stops the guide.
                    AutoPermissionManager.getInstance()
                        .startTypeList(this, 1001,
                            permission.permissionId)
                }
            }
        }
        // Returning true consumes every group click, so groups stay as initData expanded them.
        mExpandListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition)
            true
        }
    }

    /**
     * 返回时回传结果并关闭页面
     */
    override fun onBackPressed() {
        // handleBack sets the result and calls finish before the default back handling runs.
        handleBack()
        super.onBackPressed()
    }

    /**
     * 根据权限开启情况显示全部开启提示
     */
    private fun setAllPermissionsAllowViewVisible() {

        //微信
        val themesCount =
            ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).build().count()
        // Without the route marker and with no theme flagged isCurrentWechatTheme, the all-allowed
        // view needs only isAllGranted; otherwise the lock screen helper must also report opened.
        if (StringDecoder.decode("") != this.fromPath && themesCount <= 0) {
            if (PermissionUtil.isAllGranted()) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else {
            if (PermissionUtil.isAllGranted() && AdManager.getInstance().getLockScreenHelper().isOpened(this)) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        }
    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        val spannableStr = SpannableStringBuilder(StringDecoder.decode(""))
        // Colors characters 6 to 8 of the decoded tip text, end index 9 exclusive; setSpan throws
        // if the text is shorter than 9 characters.
        spannableStr.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 6, 9,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mOnKeyTipsTv.text = spannableStr
        mOnKeyFixTv.setOnClickListener(this)
    }

    private fun initActionBar() {
        AdSwitch.setStatusBarMode(this, true)
        mActionBar.setTitle(StringDecoder.decode(""))
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
        mActionBar.setTextColor(-0x1)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        // This activity is the back and action listener, and onClick dispatches by view id:
        // iv_back goes to handleBack, btn_action_right opens help.
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    /**
     * Starts the permission guide with an empty list, sets shouldShowOneKey to true unless an
     * intent extra says otherwise, then runs initView and initBottomView in that order. The flag
     * must be set before initView reads it.
     */
    fun init() {
        //开始指引
        val autoPermissionManager = AutoPermissionManager.getInstance()
        autoPermissionManager.withPermissions(this, ArrayList(1))
        autoPermissionManager.startGuide(this, PermissionCallbackHandler()) { }
        shouldShowOneKey = true
        // 获取参数
        val intent = intent
        if (intent.hasExtra(StringDecoder.decode(""))) {
            shouldShowOneKey = intent.getBooleanExtra(StringDecoder.decode(""), true)
        }
        initView()
        initBottomView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills fromPath before init, initData or setWxServiceCallback reads it.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)

        val activityTitle = StringDecoder.decode("")
        // Analytics failures are caught so they cannot stop the screen from opening.
        try {
            val properties = JSONObject()
            properties.put("title", activityTitle)
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "" + e.message
        }

        // Every view must be bound before init, because initView and initBottomView use them.
        mActionBar = findViewById(R.id.action_bar)
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById(R.id.circle_out)
        mOneKeyView = findViewById(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)

        init()
    }

    /**
     * Creates the animator once: alpha runs 0 to 1 to 0 three times in 8000 ms and repeats
     * forever, so each fade lasts about 1333 ms (8000 / 6 segments). Later calls restart the same
     * animator.
     */
    private fun showAnim() {
        if (!::mDashLineAnim.isInitialized) {
            mDashLineAnim = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f)
            mDashLineAnim.setDuration(8000)
            mDashLineAnim.setRepeatCount(ValueAnimator.INFINITE)
            mDashLineAnim.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val curValue = animation.animatedValue as Float
                mLineDashIv.alpha = curValue
            })
            mDashLineAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The dash line is visible only while the animator runs.
                    mLineDashIv.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // cancel in onPause also ends the animator, so the line hides when the screen
                    // pauses.
                    mLineDashIv.visibility = View.GONE
                }
            })
        }
        mDashLineAnim.start()
    }

    override fun onPause() {
        super.onPause()
        // Guarded because the animator exists only after showAnim has run for a pending count
        // above zero.
        if (::mDashLineAnim.isInitialized) {
            mDashLineAnim.cancel()
        }
    }

    /**
     * Runs after onCreate and on each return from a settings screen. It sets overlay visibility
     * from the current flag, then clears shouldShowOneKey so later resumes hide the overlay. The
     * flag lives in the companion object, so clearing it affects every instance. It then refreshes
     * the all-allowed view, hides the float guide and lets showDialog rebuild the list.
     */
    override fun onResume() {
        super.onResume()
        if (!RomUtils.isVivo() && !PermissionUtil.isAllGranted()) {
            if (shouldShowOneKey) {
                mOneKeyView.visibility = View.VISIBLE
            } else {
                mOneKeyView.visibility = View.GONE
            }
        } else {
            mOneKeyView.visibility = View.GONE
        }
        //如果是权限设置页跳转过来，back或者销毁页面，判断如果全部权限都开启，则不再显示一键修复权限 浮窗
        shouldShowOneKey = false
        //全部开启时
        setAllPermissionsAllowViewVisible()
        FloatGuideManager.getInstance().hide()
        ToastHelper.logInit()
        showDialog()
    }

    /**
     * Settles the item tapped before leaving. With nothing pending, or a check result of 3, it
     * only rebuilds. For id 15 it stores the battery whitelist state (Android M and up), clears
     * the item and rebuilds. For any other id it asks the user whether the permission is on, and
     * both buttons clear the item and rebuild.
     */
    private fun showDialog() {
        if (mPermissionItemInfo == null ||
            AccessibilityPermissionChecker.checkPermissionState(this, mPermissionItemInfo!!.permissionId, 2) == 3
        ) {
            initData()
            return
        }

        // The item stays set here, so each later resume takes this branch again until another tap
        // replaces it.
        if (mPermissionItemInfo?.permissionId == 16) {
            initData()
            return
        }

        val oldItemPermission: PermissionItemInfo = mPermissionItemInfo ?: return
        if (oldItemPermission.permissionId == 15) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val pm = getSystemService(StringDecoder.decode("")) as PowerManager?
                    ?: throw NullPointerException(StringDecoder.decode(""))
                val isIgnore = pm.isIgnoringBatteryOptimizations(packageName)
                // Stores the state as it is now, whether or not the user changed anything.
                MmkvFlagStore.putBool(StringDecoder.decode(""), isIgnore)
            }
            mPermissionItemInfo = null
            initData()
            return
        }
        val builder = AlertDialog.Builder(this)
        // Id 14 has its own message; other ids wrap their entry from
        // AutoPermissionManager.dialogMessages between two decoded strings.
        if (oldItemPermission.permissionId == 14) {
            builder.setMessage(StringDecoder.decode(""))
        } else {
            builder.setMessage(StringDecoder.decode("") +
                    AutoPermissionManager.dialogMessages.get(oldItemPermission.permissionId) +
                    StringDecoder.decode(""))
        }
        // Confirming stores a true switch for ids 1, 3, 100, 31 and 32; id 2 stores none. Id 14
        // instead sets a stored flag.
        builder.setPositiveButton(StringDecoder.decode("")) { dialog, which ->
            when (oldItemPermission.permissionId) {
                1 -> {
                    SwitchStore.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                }
                3 -> {
                    SwitchStore.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                }
                100 -> {
                    SwitchStore.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                }
                31 -> {
                    SwitchStore.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                }
                32 -> {
                    SwitchStore.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                }
            }
            if (oldItemPermission.permissionId == 14) {
                MmkvFlagStore.putBool(StringDecoder.decode(""), true)
            }
            //重新检查权限开启情况，更新列表
            mPermissionItemInfo = null
            initData()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        // Declining leaves the stored flags as they are; it only clears the pending item and
        // rebuilds.
        builder.setNegativeButton(StringDecoder.decode("")) { dialog, which ->
            //取消，不做任何处理，检查权限开启情况，更新列表
            mPermissionItemInfo = null
            initData()
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        builder.show()
    }

    /**
     * @param permissionId 某个权限
     */
    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(permissionId: Int) {
        // Below Android M nothing is launched. If the app is not yet exempt from battery
        // optimization, a decoded action is opened with a URI of a decoded prefix plus the package
        // name. If it is already exempt, the flag prefix + permissionId (prefix + "15" for id 15)
        // is stored as true and a second decoded action is opened.
        val powerManager = getSystemService(StringDecoder.decode("")) as PowerManager?
            ?: throw NullPointerException(StringDecoder.decode(""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断该应用是否在白名单中
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent(StringDecoder.decode(""))
                intent.data = Uri.parse(StringDecoder.decode("") + packageName)
                startActivity(intent)
            } else {
                MmkvFlagStore.putBool(StringDecoder.decode("") + permissionId, true)
                val intent = Intent(StringDecoder.decode(""))
                packageManager.resolveActivity(intent, 0)
                startActivity(intent)
            }
        }
    }

    /**
     * Runs for any request code, including 1001 from the item list. It re-enables
     * AutoPermissionManager and tears down the guide and the float overlay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AutoPermissionManager.setEnabled(true)
        AutoPermissionManager.getInstance().stopGuide()
        FloatGuideManager.getInstance().clear()
        FloatGuideManager.getInstance().hide()
        FloatGuideManager.getInstance().release()

    }

    /**
     * 回退到wx时需要处理
     */
    private fun setWxServiceCallback() {
        // A result is set only when fromPath equals the decoded marker: OK if the lock screen
        // helper reports opened, CANCELED otherwise.
        if (StringDecoder.decode("") == this.fromPath) {
            if (AdManager.getInstance().getLockScreenHelper().isOpened(this)) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Routes clicks by view id; the analytics call after the when runs for every click,
        // matched or not.
        when (v.id) {
            R.id.iv_back -> {
                handleBack()
            }
            R.id.fix_bottom_view, R.id.tv_help, R.id.btn_action_right -> {
                FunctionManager.question()
                ViewExt.handleHelpView(findViewById(R.id.tv_help))
            }
            R.id.circle_out -> { //一键修复权限
                // Only the round button clears shouldShowOneKey; one_key_fix_tv opens the same
                // settings with request code 100 but leaves the flag as it is.
                shouldShowOneKey = false
                FloatGuideManager.getInstance().hide()
                AutoPermissionManager.getInstance().openPermissionSettings(this, 100)
            }
            R.id.one_key_fix_tv -> {
                FloatGuideManager.getInstance().hide()
                AutoPermissionManager.getInstance().openPermissionSettings(this, 100)
            }
            R.id.btn_set_call_show -> {
                // 微信来自皮肤的返回
                setWxServiceCallback()
                // setWxServiceCallback must come before finish so the caller receives the result.
                finish()
            }
            R.id.view_fling_up -> {
                mOneKeyView.slowlyDisappear()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 处理返回事件
     */
    private fun handleBack() {
        // 微信来自皮肤的返回
        setWxServiceCallback()
        finish()
    }

    companion object {
        /**
         * 是否需要显示一键修复权限浮窗
         */
        @JvmField
        var shouldShowOneKey = false

        /**
         * Tip strings for ids 14 and 15, typed as a read-only Map though built with mutableMapOf.
         */
        var otherPermissionTips: Map<Int, String> = mutableMapOf(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode("")
        )
    }
}
