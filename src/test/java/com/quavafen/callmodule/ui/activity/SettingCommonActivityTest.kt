package com.quavafen.callmodule.ui.activity

import android.os.Looper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.view.SettingSwitchView
import com.quavafen.callmodule.util.MmkvFlagStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingCommonActivityTest {

    /** Switching call show off asks first; only the dialog's confirm writes the flag. */
    @Test
    fun turningCallShowOffAsksThenStoresTheFlag() {
        MmkvFlagStore.setFlagA(true)
        val activity = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        assertTrue(activity.findViewById<SettingSwitchView>(R.id.item_enable_call_show).getSwitchIsChecked())

        activity.findViewById<android.view.View>(R.id.item_call_show).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        assertTrue(MmkvFlagStore.getFlagKeyA())

        activity.findViewById<android.view.View>(R.id.item_call_show).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm).performClick()
        assertFalse(MmkvFlagStore.getFlagKeyA())
    }
}
