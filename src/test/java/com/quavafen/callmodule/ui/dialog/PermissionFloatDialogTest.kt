/*
 * Starts the guide through its static startActivity on the application context and checks the
 * recorded intent. It then builds the activity from that intent and walks both guide layouts
 * through its view binding.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** F8: the overlay-permission guide opens as a new task; "open" swaps the top guide for the bottom one, a tap there closes it. */
@RunWith(RobolectricTestRunner::class)
class PermissionFloatDialogTest {

    @Test
    fun guideOpensSwapsToBottomGuideAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        PermissionFloatDialog.startActivity(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PermissionFloatDialog::class.java.name, started.component!!.className)
        // A bitmask test, so it passes whatever other flags are set beside the new-task bit.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val activity = Robolectric.buildActivity(PermissionFloatDialog::class.java, started).setup().get()
        // The binding exposes the included top and bottom guide layouts, so their views are
        // reached without lookups by id.
        val b = activity.binding
        b.layoutTopGuide.btnOpen.performClick()
        assertEquals(View.GONE, b.layoutTopGuide.topGuideContent.visibility)
        assertEquals(View.VISIBLE, b.layoutBottomGuide.bottomGuideContent.visibility)

        b.layoutBottomGuide.bottomGuideContent.performClick()
        // isFinishing turns true once the page calls finish.
        assertTrue(activity.isFinishing)
    }
}
