/*
 * Provides static helpers for the call module: checking and requesting the default-dialer role,
 * mapping a SIM's ICCID to slot 0 or 1, looking up contact names and themes, and writing theme
 * ringtones into MediaStore, system settings and contacts. restoreToThemeRingtone drives the
 * ringtone path. On Dispatchers.IO it reads the current theme through ThemeDao and passes its
 * ringtone to setSystemRingtone. It then builds the contact list with getContactInfoList and calls
 * setContactRingtone for qualifying entries, and finally posts the callback on Main. Both ringtone
 * setters first call backupDefaultRingtone, whose only shared state is the KeyValueStore entry
 * under RINGTONE_BACKUP_KEY.
 */
package com.quavafen.callmodule.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils

import androidx.core.content.ContextCompat

import callshow.common.util.ActivityLauncher
import callshow.common.util.PinyinUtil

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.util.SwitchStore
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.thread.ThreadUtils

import java.io.File
import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AppDirs
import unnamed.KeyValueStore
import unnamed.PhoneNumberCallback

object SystemUtil {

    /** With no theme to show, the call screen still has to come up while this app is the default dialer: it shows the default picture. */
    @JvmStatic
    fun canShowDefaultTheme(context: Context): Boolean = isDefaultDialer(context)

    /**
     * Returns true only on API 23 and up, when the system service cast to TelecomManager reports a
     * defaultDialerPackage equal to this app's package name. Below API 23 it always returns false.
     * If the service lookup yields null it throws NullPointerException rather than returning
     * false.
     */
    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))
            if (TextUtils.equals(
                    (telecomManager as android.telecom.TelecomManager).defaultDialerPackage,
                    context.packageName
                )
            ) {
                return true
            }
        }

        return false
    }

    /**
     * 获取指定sim卡对应的卡槽位信息
     */
    @TargetApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun getSimSlotIndexByIccId(iccid: String?, context: Context): Int {
        // Only slots 0 and 1 are checked, so -1 covers several cases: no permission, empty slots,
        // no match, or a SIM in any further slot. A null service throws before the permission
        // check. TextUtils.equals treats two nulls as equal, so a null iccid matches an active
        // slot whose iccId is also null.
        val subscriptionManager = context.getSystemService(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))
        // A missing permission gives the same -1 as "not found", so callers cannot tell the two
        // apart.
        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return -1
        }
        val slot0 =
            (subscriptionManager as android.telephony.SubscriptionManager).getActiveSubscriptionInfoForSimSlotIndex(
                0
            )
        if (slot0 != null) {
            if (TextUtils.equals(slot0.iccId, iccid)) {
                return 0
            }
        }
        val slot1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
        return if (slot1 != null && TextUtils.equals(slot1.iccId, iccid)) {
            1
        } else -1
    }

    /**
     * 根据电话号码查询联系人姓名
     */
    @SuppressLint("Recycle")
    @JvmStatic
    fun findContactNameByNumber(number: String?, context: Context): String? {
        // Scans the phone rows of the contacts provider one by one. It returns the name from the
        // first row whose number, with spaces removed, equals number exactly. For example, a
        // stored "138 0013 8000" matches "13800138000", but dashes or a country prefix are not
        // stripped, so those rows won't match. The result is null when permission is missing, the
        // cursor is null, or no row matches.
        var name: String? = null
        // The runtime check only applies from API 23; below that the query runs unconditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && context.checkSelfPermission(StringDecoder.decode(""))
            != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }

        val contentResolver = context.contentResolver
        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
            null,
            null,
            null
        )
        // The loop stops at the end of the cursor or on the first match, so a number shared by
        // several contacts resolves to the earliest row in provider order.
        while (cursor != null && cursor.moveToNext()) {
            val phone = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
            if (!TextUtils.isEmpty(phone)) {
                if (TextUtils.equals(
                        number,
                        phone.replace(" ", "")
                    )
                ) {
                    name = cursor.getString(
                        cursor.getColumnIndex(
                            StringDecoder.decode("")
                        )
                    )
                    break
                }
            }
        }
        return name
    }

    /**
     * 查询电话号码信息，结果在主线程回调
     */
    @JvmStatic
    fun queryPhoneNumberInfo(
        context: Context,
        phoneNumber: String, callback: PhoneNumberCallback<PhoneNumberInfo>
    ) {
        var phoneNumberInfo = PhoneNumberInfo()
        // An empty number, or one outside 7 to 11 characters, skips the lookup: the empty
        // PhoneNumberInfo is delivered synchronously on the caller's thread, not the main thread.
        // For example, the 12-character "+86138001380" is answered at once. The length counts
        // every character, including '+' and spaces.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length > 11 || phoneNumber.length < 7) {
            callback.accept(phoneNumberInfo)
        } else {
            // Whatever PhoneNumberLookupTask passes to its callback is reposted to the UI thread
            // through ThreadUtils, so callback.accept runs there on this path.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(
                PhoneNumberLookupTask(
                    context,
                    phoneNumber, { info -> ThreadUtils.runInUIThread { callback.accept(info) } }, phoneNumberInfo
                )
            )
        }
    }

    /** Opens the SMS app with a message to [number]. */
    @JvmStatic
    fun sendSms(context: Context, number: String) {
        try {
            // The number is appended to the smsto: URI unencoded. NEW_TASK lets a non-Activity
            // context start the intent. Any failure, such as no app handling the intent, is only
            // printed.
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number"))
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(smsIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun dialNumber(context: Context, number: String) {
        try {
            // This follows the same pattern as sendSms, except that both the action and the URI
            // prefix come from StringDecoder and the number is concatenated as given.
            val dialIntent = Intent(
                StringDecoder.decode(""),
                Uri.parse(StringDecoder.decode("") + number)
            )
            dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(dialIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据电话号码查询联系人主题标题
     */
    private fun getThemeTitleByNumber(
        phoneNumber: String,
        themeList: List<ThemeData>
    ): String {
        // Only the given number has spaces removed; stored theme numbers are compared exactly as
        // they are. The first match wins. The empty string stands for "no theme", and
        // getContactInfoList relies on that to compute isSetTheme, so a theme whose title is empty
        // counts as unset.
        themeList.forEach {
            if (TextUtils.equals(it.phoneNumber, phoneNumber.replace(" ", ""))) {
                return it.title
            }
        }
        return ""
    }

    // 备份默认铃声的KEY
    private val RINGTONE_BACKUP_KEY = StringDecoder.decode("")
    
    /**
     * 备份默认铃声
     * 在保存新主题铃声之前调用，仅在尚未备份时保存当前系统铃声路径
     */
    private fun backupDefaultRingtone(context: Context) {
        // A non-empty stored value means a backup already exists. Because of this, only the first
        // successful call records anything, and later theme ringtones never replace the saved
        // original. If the path can't be resolved, nothing is stored and the next call tries
        // again.
        val backupPath = KeyValueStore.getString(RINGTONE_BACKUP_KEY)
        if (TextUtils.isEmpty(backupPath)) {
            // 获取当前的来电铃声URI
            val uri = RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE
            )
            if (uri != null) {
                val ringtoneDir = AppDirs.dir
                var ringtonePath: String? = null
                try {
                    // The URI scheme decides where the path comes from. For the first scheme, a
                    // provider column of the ringtone row is read; for the second, uri.path is
                    // used directly. Any other scheme leaves the path null. Exceptions from the
                    // query are swallowed and also leave it null.
                    if (StringDecoder.decode("").equals(uri.scheme, ignoreCase = true)) {
                        val projection = arrayOf(StringDecoder.decode(""))
                        val resolver = context.contentResolver
                        val cursor: Cursor? = resolver.query(uri, projection, null, null, null)
                        if (cursor != null && cursor.moveToNext()) {
                            ringtonePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                        }
                    } else if (StringDecoder.decode("").equals(uri.scheme, ignoreCase = true)) {
                        ringtonePath = uri.path
                    }
                } catch (e: Exception) {
                }
                // 保存备份路径
                if (!ringtonePath.isNullOrEmpty()) {
                    KeyValueStore.putString(RINGTONE_BACKUP_KEY, ringtonePath!!)
                }
            }
        }
    }

    /**
     * 还原到主题铃声
     * 将系统铃声和联系人铃声恢复为主题铃声，完成后在主线程回调
     */
    suspend fun restoreToThemeRingtone(context: Context, inSuccess: () -> Unit) {
        // Both the DAO reads and all provider writes run on Dispatchers.IO. The Boolean results of
        // setSystemRingtone and setContactRingtone are ignored, so inSuccess runs on Main even if
        // every write failed. If the coroutine is cancelled first, withContext throws and
        // inSuccess is skipped.
        withContext(Dispatchers.IO) {
            // 还原主题铃声到系统铃声
            val theme = ThemeDao.getCurrentSettingTheme()
            theme?.let {
                var ringtone = it.ringtone
                if (!TextUtils.isEmpty(ringtone)) {
                    // 为系统来电铃声设置主题对应的本地铃声
                    setSystemRingtone(context, ringtone)
                }
            }
            // 还原已开启联系人主题的联系人铃声
            val contactInfoList = getContactInfoList(context)
            // Entries come from getContactInfoList, so a contact with several matching numbers
            // gets setContactRingtone once per number, with the same contactId each time.
            contactInfoList.forEach {
                // 给已开启主题并且有铃声的联系人配置铃声
                if (it.state == 1 && !TextUtils.isEmpty(it.ringtone)) {
                    // 设置联系人系统铃声
                    setContactRingtone(context, it.ringtone, it.contactId)
                }
            }
        }

        withContext(Dispatchers.Main) {
            inSuccess.invoke()
        }
    }

    /**
     * 获取手机联系人列表及其主题信息
     */
    fun getContactInfoList(context: Context): List<ContactInfo> {
        // 本地联系人主题列表
        val allContactTheme = ThemeDao.getContactThemeList()
        // 最终返回结果
        val result: MutableList<ContactInfo> = ArrayList()
        // The projection and the column names read below must list the same columns, or
        // getColumnIndex returns -1 and the getString calls fail.
        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        //判断是否有联系人读取权限
        var hasReadContactPermission =
            ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) ==
                    PackageManager.PERMISSION_GRANTED
        // Without the permission the method returns an empty list rather than throwing, so callers
        // cannot distinguish "no permission" from "no contacts".
        if (hasReadContactPermission) {
            //手机联系人数据
            val resolver = context.contentResolver
            val phoneCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )
            // Each qualifying phone row becomes one ContactInfo, so a contact with two numbers of
            // the accepted type appears twice. Rows lacking an id, a number or a name are dropped.
            while (phoneCursor != null && phoneCursor.moveToNext()) {
                //判断是否时手机联系人
                val type = phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")))
                // Only rows whose type column equals the decoded value pass this filter; every
                // other number type is skipped.
                if (TextUtils.equals(type, StringDecoder.decode(""))) {
                    val contactId =
                        phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")))
                    val phoneNumber =
                        phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")))
                    val name =
                        phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")))
                    if (!TextUtils.isEmpty(contactId) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(
                            name
                        )
                    ) {
                        // phoneReal is the number stored in ContactInfo, while the raw phoneNumber
                        // is what is passed to the theme lookups, which strip spaces themselves.
                        val phoneReal: String =
                            phoneNumber.replace(" ", "")
                        // 是否设置了主题，1设置，0没设置
                        val isSetTheme =
                            if (getThemeTitleByNumber(phoneNumber, allContactTheme).isEmpty()) 0 else 1
                        // 使用联系人姓名的首字母排序
                        val sortKey: String = PinyinUtil.toInitials(PinyinUtil.toPinyin(name!!))
                        // 查找本地联系人主题中该电话号码对应的铃声
                        val firstOrNull = allContactTheme.firstOrNull {
                            // This uses the same predicate over the same list as
                            // getThemeTitleByNumber, so the title and the ringtone always come
                            // from the same first matching theme entry. A missing entry or a null
                            // ringtone becomes "".
                            TextUtils.equals(it.phoneNumber, phoneNumber.replace(" ", ""))
                        }
                        contactId?.let {
                            result.add(
                                ContactInfo(
                                    contactId, name, phoneReal, getThemeTitleByNumber(phoneNumber, allContactTheme),
                                    isSetTheme, false, sortKey,
                                    if (firstOrNull != null) firstOrNull.ringtone.orEmpty() else ""
                                )
                            )
                        }
                    }
                }
            }
            // The cursor is closed only after the whole loop, since every row is read from it.
            phoneCursor?.close()
        }
        return result
    }

    /**
     * 设置系统铃声
     * @param localPath 本地文件路径
     */
    fun setSystemRingtone(context: Context, localPath: String?): Boolean {
        // An empty or null path returns false before the backup, so nothing is recorded for it.
        // Otherwise the file is registered in MediaStore and set as the default ringtone. The
        // Boolean tells whether RingtoneManager accepted the URI.
        if (localPath.isNullOrEmpty()) {
            return false
        }
        
        // 在覆盖之前先备份默认铃声
        backupDefaultRingtone(context)
        
        val file = File(localPath!!)
        val contentValues = ContentValues()
        contentValues.put(StringDecoder.decode(""), file.absolutePath)
        contentValues.put(StringDecoder.decode(""), file.name)
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""))
        contentValues.put(StringDecoder.decode(""), true)
        contentValues.put(StringDecoder.decode(""), false)
        contentValues.put(StringDecoder.decode(""), false)
        contentValues.put(StringDecoder.decode(""), false)
        // getContentUriForPath picks the MediaStore audio table for the file's path, and the !!
        // throws if no table is returned.
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!

        var selection = StringDecoder.decode("")
        var selectionArgs = arrayOf(file.absolutePath)
        val cursor = context.contentResolver.query(
            uri,
            null,
            selection,
            selectionArgs,
            null
        )
        // Update-or-insert keeps one MediaStore row per absolute path. When a row exists, its id
        // is appended to the table URI; for example, id 42 gives ".../42". Otherwise the URI
        // returned by insert is used. A null insert result makes the method return false.
        val inserted: Uri? = if (cursor != null && cursor.moveToFirst()) {
            // 更新
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
            cursor.close()
            context.contentResolver.update(uri, contentValues, selection, selectionArgs)
            ContentUris.withAppendedId(uri, id)
        } else {
            context.contentResolver.insert(uri, contentValues)
        }
        if (inserted!= null) {
            try {
                // When the system rejects the new default, for example with a SecurityException if
                // writing system settings is not allowed, a SwitchStore flag is set to false and
                // false is returned. The MediaStore row written above stays in place.
                RingtoneManager.setActualDefaultRingtoneUri(
                    context, RingtoneManager.TYPE_RINGTONE,
                    inserted
                )
            } catch (e: Exception) {
                SwitchStore.of(context).putBool(StringDecoder.decode(""), false)
                return false
            }

            // For the ROM families matched by RomUtils, the same URI string is also written under
            // a ROM-specific Settings.System key. A failure there is only printed and does not
            // change the true result.
            var defaultRingKey: String? = null
            if (RomUtils.isOppo() || RomUtils.isVivo()) {
                defaultRingKey = StringDecoder.decode("")
            } else if (RomUtils.isHuawei()) {
                defaultRingKey = StringDecoder.decode("")
            }
            if (!defaultRingKey.isNullOrEmpty()) {
                try {
                    Settings.System.putString(
                        context.contentResolver,
                        defaultRingKey,
                        inserted.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return true
        }
        return false
    }

    /**
     * 请求系统切换默认拨号应用
     */
    fun requestDefaultDialer(context: Context): Boolean {
        //targetSdkVersion >= 23 & 目标版本android api >= 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 the method returns true without asking. From API 23 it reads a package
            // name through a reflected no-argument TelecomManager method and puts it into the
            // ACTION_CHANGE_DEFAULT_DIALER package extra. It then returns what
            // ActivityLauncher.launch reports. Reflection failures give false, while a null
            // service or a null reflected result throws NullPointerException.
            var telecomManager =
                context.getSystemService(StringDecoder.decode(""))
                    ?: throw NullPointerException(StringDecoder.decode(""))
            try {
                val method = telecomManager.javaClass.getMethod(StringDecoder.decode(""))
                val res = method.invoke(telecomManager)
                        ?: throw NullPointerException(StringDecoder.decode(""))
                val currentPackageName = res as String?
                val changeToTargetApp =
                    Intent(android.telecom.TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                changeToTargetApp.putExtra(
                    android.telecom.TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    currentPackageName
                )
                return ActivityLauncher.launch(context, changeToTargetApp)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            return false
        }
        return true
    }

    /**
     * 设置联系人系统铃声
     * @param ringtonePath 本地文件路径
     */
    fun setContactRingtone(context: Context, ringtonePath: String?, contactId: String): Boolean {

        // This registers the file in MediaStore the same way setSystemRingtone does, but then
        // assigns it to a single contact instead of the system default. It still triggers the
        // default-ringtone backup, so the first theme ringtone of either kind records the
        // original.
        if (ringtonePath.isNullOrEmpty()) {
            return false
        }
        
        // 在覆盖之前先备份默认铃声
        backupDefaultRingtone(context)
        
        val file = File(ringtonePath)
        val contentValues = ContentValues()
        contentValues.put(StringDecoder.decode(""), file.absolutePath)
        contentValues.put(StringDecoder.decode(""), file.name)
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""))
        contentValues.put(StringDecoder.decode(""), true)
        contentValues.put(StringDecoder.decode(""), false)
        contentValues.put(StringDecoder.decode(""), false)
        contentValues.put(StringDecoder.decode(""), false)
        //根据uri进行查询
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        val selection: String = StringDecoder.decode("")
        val selectionArgs = arrayOf(file.absolutePath)
        val contentResolver = context.contentResolver
        //查询当前对应的文件是否已经插入了数据库
        val cursor = contentResolver.query(uri!!, null, selection, selectionArgs, null)
        // The update-or-insert logic mirrors setSystemRingtone, keeping one MediaStore row per
        // file path.
        val inserted: Uri? = if (cursor != null && cursor.moveToFirst()) {
            // 更新
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
            cursor.close()
            context.contentResolver.update(uri, contentValues, selection, selectionArgs)
            ContentUris.withAppendedId(uri, id)
        } else {
            context.contentResolver.insert(uri, contentValues)
        }
        if (inserted != null) {
            //设置联系人系统铃声
            val contentValues = ContentValues()
            contentValues.put(StringDecoder.decode(""), inserted.toString())
            // The URI string is written into a Contacts column for the rows matched by the
            // selection with contactId. The result is true only if at least one contact row
            // changed; an unknown id gives false.
            return context.contentResolver.update(
                ContactsContract.Contacts.CONTENT_URI,
                contentValues,
                StringDecoder.decode(""),
                arrayOf(contactId)
            ) > 0
        }
        return false
    }


    /**
     * 请求成为默认拨号应用: Android 10 起经 RoleManager 申请拨号角色, 之前同 [requestDefaultDialer]
     */
    fun requestDefaultDialer2(activity: android.app.Activity): Boolean {
        // From API 29 the dialer role is requested through RoleManager. The method returns false
        // when the manager is missing or the dialer role is unavailable on the device; otherwise
        // it returns ActivityLauncher.launch's result for the role-request intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = activity.getSystemService(android.app.role.RoleManager::class.java)
            if (roleManager == null || !roleManager.isRoleAvailable(android.app.role.RoleManager.ROLE_DIALER)) {
                return false
            }
            return ActivityLauncher.launch(activity, roleManager.createRequestRoleIntent(android.app.role.RoleManager.ROLE_DIALER))
        }
        // Older releases use requestDefaultDialer, which means that below API 23 this returns true
        // without showing anything.
        return requestDefaultDialer(activity)
    }

    /** Whether the ROM can play a video ringtone, so that the video of a theme (with its [ringtone]) is worth downloading. */
    fun supportsVideoRingtone(context: Context, ringtone: String?): Boolean =
        callshow.common.util.videoringtone.VideoRingtoneHelper.isSupported(context)
}
