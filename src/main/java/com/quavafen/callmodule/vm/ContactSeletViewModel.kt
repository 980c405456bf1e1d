package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StoragePaths

/**
 * Binds a theme to the chosen contacts: downloads the theme video, stores one copy of the theme
 * per contact number (replacing the contact's earlier one) and, when the ringtone is on, makes
 * the video the contact's ringtone. [resultLiveData] tells whether it worked.
 */
class ContactSeletViewModel : ViewModel() {

    var themeData: ThemeData? = null

    private val contacts = ArrayList<ContactInfo>()
    private var ringEnabled = false
    private val repository = CallShowRepository()
    private val result = MutableLiveData<Boolean>()
    private val selected = MutableLiveData<List<ContactInfo>>()

    fun resultLiveData(): LiveData<Boolean> = result

    fun selectedLiveData(): LiveData<List<ContactInfo>> = selected

    fun setSelectedContacts(list: List<ContactInfo>) {
        contacts.clear()
        contacts.addAll(list)
        selected.value = ArrayList(list)
    }

    fun setRingEnabled(enabled: Boolean) {
        ringEnabled = enabled
    }

    fun applyTheme() {
        val theme = themeData
        if (theme == null || contacts.isEmpty()) {
            result.value = false
            return
        }
        viewModelScope.launch {
            val file = repository.downThemeVideo(theme.videoUrl, StoragePaths.buildFilePath(theme.id)).first()
            if (file == null) {
                result.value = false
                return@launch
            }
            withContext(Dispatchers.IO) {
                for (contact in contacts) {
                    val copy = theme.cloneTheme()
                    copy.entityId = 0
                    copy.phoneNumber = contact.phoneNum
                    copy.isVideoDownloadSuccess = true
                    if (ringEnabled && SystemUtil.setContactRingtone(Utils.getApp(), file.absolutePath, contact.contactId)) {
                        copy.ringtone = file.absolutePath
                    }
                    ThemeDao.getSingleContactTheme(contact.phoneNum)?.let { ThemeDao.remove(it) }
                    ThemeDao.put(copy)
                }
            }
            result.value = true
        }
    }
}
