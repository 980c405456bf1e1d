/*
 * Screen that lists the device contacts in modify mode, with a label showing the notification
 * permission state. initView sets up the status bar, the title and the click handlers, and then
 * getData loads the contacts into a ContactAdapter in MODIFY mode. onResume refreshes the
 * permission label, so it shows any change made while the screen was hidden.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.databinding.ActivityModifyContactBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.util.NotificationHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import unnamed.setStatusBar

class ContactModifyActivity : SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact), View.OnClickListener {
    private lateinit var mContactAdapter: ContactAdapter
    private lateinit var mContactThemeList: MutableList<ContactInfo>
    /**
     * Loaded at construction and loaded again in getData before the contact list is built.
     */
    private var mThemeDataList = ThemeDao.getContactThemeList()

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityModifyContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        getData()
    }

    private fun getData() {
        mThemeDataList = ThemeDao.getContactThemeList()
        mContactThemeList = SystemUtil.getContactInfoList(this).toMutableList()
        mContactAdapter = ContactAdapter.newInstance(mContactThemeList, ContactAdapter.Type.MODIFY, this)
        binding.rvContact.layoutManager = LinearLayoutManager(this)
        binding.rvContact.adapter = mContactAdapter
        mContactAdapter.setNewData(mContactThemeList)
    }

    /**
     * 初始化顶部标题栏
     */
    private fun initActionBar() {
        binding.mActionBar.setTitle(StringDecoder.decode(""))
    }

    private fun initView() {
        setStatusBar(this, true)
        initActionBar()
        // When notifications are off, the label says the notification permission is not enabled.
        // Otherwise it shows the open-permission text. The same expression is repeated in
        // onResume.
        binding.tvSettingText.text = if (!NotificationHelper.isNotificationEnabled(this)) "未开启通知权限" else "打开权限"

        binding.iconBack.setOnClickListener(this)
        binding.tvSettingText.setOnClickListener(this)
    }

    /**
     * Dispatches by view id. The back, theme-setting and ring-setting ids all close the screen,
     * and any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.btn_theme_setting -> {
                ThemeDao.getCurrentSettingTheme()
                finish()
            }
            R.id.btn_ring_setting -> {
                finish()
            }
        }
    }



    /**
     * Recomputed on every resume, so the label matches the current notification setting.
     */
    override fun onResume() {
        super.onResume()
        binding.tvSettingText.text = if (!NotificationHelper.isNotificationEnabled(this)) "未开启通知权限" else "打开权限"
    }
}
