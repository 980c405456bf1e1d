/*
 * Drives the common settings page's call-show switch row through cancel, confirm and re-enable,
 * and checks the flag in MmkvFlagStore and the switch state after each step. The flag lives in the
 * store, not in the page, so it carries from one step to the next and into the second page
 * instance. Each expectation therefore depends on the steps before it running in this order.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Looper
import com.quavafen.callmodule.R
import unnamed.AppInitializer
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.ui.view.SettingSwitchView
import com.quavafen.callmodule.util.MmkvFlagStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingCommonActivityTest {

    /** Switching call show off asks first (only confirm writes the flag); switching it on restores the ringtone and writes it; the switch follows. */
    @Test
    fun turningCallShowOffAsksThenStoresTheFlag() {
        AppInitializer().initialize(RuntimeEnvironment.getApplication())
        // Empties the stored themes first, so theme data left in the store by other tests cannot
        // change what the page does.
        ThemeDao.themeDataBox.getAll().forEach { ThemeDao.remove(it) }
        // The flag is written before the page is built, because the first assertion expects the
        // switch to start checked from it.
        MmkvFlagStore.setFlagA(true)
        val activity = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        assertTrue(activity.findViewById<SettingSwitchView>(R.id.item_enable_call_show).getSwitchIsChecked())

        activity.findViewById<android.view.View>(R.id.item_call_show).performClick()
        // Runs pending main-looper work before reading the dialog, so a dialog shown from posted
        // work is found too.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Cancel must leave the stored flag as it was, still true.
        dialog.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        assertTrue(MmkvFlagStore.getFlagKeyA())

        activity.findViewById<android.view.View>(R.id.item_call_show).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm).performClick()
        assertFalse(MmkvFlagStore.getFlagKeyA())
        assertFalse(activity.findViewById<SettingSwitchView>(R.id.item_enable_call_show).getSwitchIsChecked())

        // switched off, the page opens unchecked; switching on restores the theme ringtone, then stores the flag
        val reopened = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        // A new page instance reads the stored flag, so after confirm it must open unchecked.
        assertFalse(reopened.findViewById<SettingSwitchView>(R.id.item_enable_call_show).getSwitchIsChecked())
        reopened.findViewById<android.view.View>(R.id.item_call_show).performClick()
        // Switching back on completes later. The loop polls for up to 10 s, idling the main looper
        // and sleeping 20 ms per round, until the flag reads true. On timeout the assertion below
        // fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (!MmkvFlagStore.getFlagKeyA() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(MmkvFlagStore.getFlagKeyA())
        // The switch must also follow once the flag is stored.
        assertTrue(reopened.findViewById<SettingSwitchView>(R.id.item_enable_call_show).getSwitchIsChecked())
    }
}
