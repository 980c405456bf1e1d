/*
 * Lets the user pick contacts from the device list, then either applies a theme to them through
 * ContactSeletViewModel or returns the picks to the calling screen. initView inflates the layout,
 * observes the view model, reads the intent bundle, builds the list and then loads contacts on the
 * IO dispatcher. Item clicks keep mSelectedList in step with each item's select flag and update
 * the title with the count. On submit, the presence of theme data in the intent decides the path:
 * if it is there, the view model applies the theme and its result closes the screen; if not, the
 * selection goes back in a RESULT_OK intent.
 */
package com.quavafen.callmodule.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AdSwitch

/**
 * 文件描述：联系人选择页
 */
class ContactSelectActivity : SimpleActivity<ActivityContactSelectBinding>(
    R.layout.activity_contact_select
) {

    /**
     * Created in initData, which runs before getData is launched, because getData and the click
     * listener both write to it.
     */
    private lateinit var mContactAdapter: ContactAdapter

    /**
     * Left uninitialized unless the intent bundle carries the parcelable, and that state picks the
     * branch in setContactTheme.
     */
    private lateinit var mThemeData: ThemeData

    /**
     * Lazy, so the dialog is only built on its first show or dismiss.
     */
    private val loadingDialog by lazy { LoadingDialog(this, "", false) }

    private val viewModel: ContactSeletViewModel by lazy {
        getActivityScopeViewModel(ContactSeletViewModel::class.java)
    }

    /**
     * Stays false when the bundle or its key is absent, since Bundle.getBoolean defaults to false.
     */
    private var mRing = false

    /**
     * Holds the picks in click order and is handed either to the view model or to the result
     * intent.
     */
    private var mSelectedList = ArrayList<ContactInfo>()

    /**
     * Assigned on the IO dispatcher in getData and read only after that, inside its main-thread
     * block.
     */
    private lateinit var contactList : List<ContactInfo>

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityContactSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdSwitch.setupStatusBar(this, true)

        // Both outcomes dismiss the loading dialog and finish the screen before the toast is
        // shown.
        viewModel.resultLiveData().observe(this) { success ->
            loadingDialog.dismiss()
            this.finish()
            if (success) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
        viewModel.selectedLiveData().observe(this) {
            mContactAdapter.setNewData(mSelectedList)
        }
        handleIntent()
        initData()
        // Reading contacts can be slow, so it runs off the main thread, and getData switches back
        // to the main dispatcher before it touches views.
        launch(Dispatchers.IO) {
            getData()
        }
    }

    private suspend fun getData() {
        contactList = SystemUtil.getContactInfoList(this)
        // back on the main dispatcher to update the list
        withContext(Main) {
            mContactAdapter.setNewData(contactList.toMutableList())
            // With no contacts, the list is hidden and the empty view is shown in its place.
            if (contactList.isEmpty()) {
                binding.rvTheme.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.rvTheme.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
        }

    }

    private fun handleIntent() {
        intent?.let {
            it.getBundleExtra(StringDecoder.decode(""))?.let { bundle ->
                if (bundle.getParcelable<Parcelable>(StringDecoder.decode("")) != null) {
                    mThemeData = bundle.getParcelable(StringDecoder.decode(""))!!
                }
                mRing = bundle.getBoolean(StringDecoder.decode(""))
            }

        }
    }

    private fun initActionBar() {
        binding.tvLayoutBarNavigation.text = StringDecoder.decode("")
        binding.ibLayoutBarNavigation.setOnClickListener { finish() }
    }

    private fun initData() {
        initActionBar()
        val gridLayoutManager = LinearLayoutManager(this)
        mContactAdapter = ContactAdapter()
        binding.rvTheme.apply {
            layoutManager = gridLayoutManager
            adapter = mContactAdapter
        }

        // The selection follows the clicked item's select flag: true appends the item, and false
        // removes it only if it is present.
        mContactAdapter.setOnItemClickListener { _, _, position ->
            val info: ContactInfo = mContactAdapter.getItem(position)!!
            if (info.select) {
                mSelectedList.add(info)
            } else if (mSelectedList.contains(info)) {
                mSelectedList.remove(info)
            }

            if (mSelectedList.isEmpty()) {
                binding.tvLayoutBarNavigation.text = StringDecoder.decode("")
            } else {
                // The title shows the count after a decoded prefix; for example, three picks
                // append "3".
                binding.tvLayoutBarNavigation.text = StringDecoder.decode("") + mSelectedList.size
            }
        }

        binding.tvSubmit.setOnClickListener {
            // Submit does nothing while no contact is selected.
            if (mSelectedList.isEmpty()) {
                return@setOnClickListener
            }
            setContactTheme()
        }

    }

    private fun setContactTheme() {
        loadingDialog.show()
        if (::mThemeData.isInitialized) {
            viewModel.themeData = mThemeData
            viewModel.setSelectedContacts(mSelectedList)
            viewModel.setRingEnabled(mRing)
            viewModel.applyTheme()
        } else {
            // Without theme data, the ring flag and the selection are returned to the caller, and
            // the screen closes at once.
            val intent = Intent()
            intent.putExtra(StringDecoder.decode(""), mRing)
            intent.putParcelableArrayListExtra(StringDecoder.decode(""), mSelectedList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    /**
     * Dismisses the dialog so it is not left showing once the activity window is gone.
     */
    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE_CONTACT = 64
    }
}
