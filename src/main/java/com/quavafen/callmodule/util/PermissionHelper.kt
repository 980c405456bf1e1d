/*
 * Holds fixed lists of permission names and a replaceable list of required permissions, and checks
 * whether every entry of a list is granted at runtime. requestPermissions is the entry point to
 * the rommatch library. On first use it configures AutoPermissionManager with the app channel,
 * cached config, OAID and a permission map chosen by phone vendor. Once PermissionUtil reports
 * itself initialized, later calls do nothing.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.PermissionChecker

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomConfig
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.PermissionUtil
import com.xm.ark.adcore.core.AdSdk
import com.obraren.tool.bucket.AppHolder
import unnamed.AppConfigStore

import java.util.Objects

object PermissionHelper {

    /** The helper itself, for callers that reach it through an instance. */
    val instance: PermissionHelper get() = this

    /**
     * Mutable list returned directly by getStoragePermissions, so callers receive this same
     * instance.
     */
    private val listA = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    private val listB =
        listOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )

    private val listC =
        listOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )

    private val listD = mutableListOf(
        StringDecoder.decode(""),
    )

    private val listE = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    /**
     * A var so that setListF can swap in a whole new list; getRequiredPermissions then returns
     * that caller-owned instance, not a copy.
     */
    private var listF = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    fun getStoragePermissions(): List<String> = listA

    fun getListD(): MutableList<String> = listD

    /**
     * Returns the three-element listC.
     */
    fun getListB(): List<String> = listC

    /**
     * Returns the two-element listB.
     */
    fun getListC(): List<String> = listB

    fun setListF(value: MutableList<String>) {
        listF = value
    }

    /** The permissions the call pages need (as set through [setListF]). */
    fun getRequiredPermissions(): MutableList<String> = listF

    /**
     * Uses all, so an empty list yields true, and checking stops at the first permission that is
     * not granted.
     */
    fun checkAllGranted(permissions: MutableList<String>, context: Context): Boolean {
        return permissions.all {
            // Before Android M, permissions are granted at install time
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                true
            } else {
                // PermissionChecker can also return PERMISSION_DENIED_APP_OP, and comparing
                // against PERMISSION_GRANTED counts that result as not granted.
                PermissionChecker.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    fun requestPermissions(context: Context) {
        // Fails fast with a NullPointerException if the manager singleton is missing, before any
        // configuration is built.
        Objects.requireNonNull(AutoPermissionManager.getInstance())
        // This guard makes the setup run once; the permission map is built from the device state
        // at that first call.
        if (!PermissionUtil.isInitialized()) {
            val builder = RomConfig.Builder()
            builder.setDebug(false)
            builder.setAutoMode(true)
            builder.setChannel(AppHolder.getInstance().getChannel())
            builder.setConfigValue(AppConfigStore.getCachedValue())
            // A null OAID from the ad SDK is passed as an empty string, so the builder never
            // receives null.
            builder.setOaid(AdSdk.getMdidInfo().oaid ?: "")
            builder.setSourceType(9)
            builder.setPermissions(buildPermissionMap(context))
            AutoPermissionManager.getInstance().initialize(context, builder.build())
        }
    }

    /**
     * Map keys equal the entry's type, so writing the same type twice replaces the earlier entry.
     * For example, a Huawei phone on API 25 without video-ringtone support gets keys 31 and 1, and
     * on API 26 or later only 31. Vivo and Oppo get 1 and 31 on any SDK, and other brands get an
     * empty map.
     */
    private fun buildPermissionMap(context: Context): MutableMap<Int, AutoPermission> {
        val permissionMap = HashMap<Int, AutoPermission>()
        // Honor is matched by Build.BRAND, case-insensitively, in addition to RomUtils.isHuawei.
        if (RomUtils.isHuawei() || Build.BRAND.equals("HONOR", ignoreCase = true)) {
            AutoPermission().let {
                it.setType(31)
                it.setIconRes(R.mipmap.ic_permission_set_ring)
                it.setName(StringDecoder.decode(""))
                permissionMap[31] = it
            }
            // The float-window entry is added for Huawei or Honor only when both conditions hold:
            // no video-ringtone support and an SDK below 26.
            if (!VideoRingtoneHelper.isAvailable(context) && Build.VERSION.SDK_INT < 26) {
                AutoPermission().let {
                    it.setType(1)
                    it.setIconRes(R.mipmap.ic_permission_floatwindow)
                    it.setName(StringDecoder.decode(""))
                    permissionMap[1] = it
                }
            }
        }
        // This is a separate if, not else-if, so a device matching both vendor checks has keys 1
        // and 31 overwritten with these entries.
        if (RomUtils.isVivo() || RomUtils.isOppo()) {
            AutoPermission().let {
                it.setType(1)
                it.setIconRes(R.mipmap.ic_permission_floatwindow)
                it.setName(StringDecoder.decode(""))
                permissionMap[1] = it
            }
            AutoPermission().let {
                it.setType(31)
                it.setIconRes(R.mipmap.ic_permission_set_ring)
                it.setName(StringDecoder.decode(""))
                permissionMap[31] = it
            }
        }
        return permissionMap
    }
}
