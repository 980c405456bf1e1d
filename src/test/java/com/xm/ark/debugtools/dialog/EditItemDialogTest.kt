/*
 * Shows EditItemDialog on a Robolectric activity, types into its et_content field and clicks
 * tv_save. It then checks that the listener got the typed text and that the dialog was dismissed.
 */
package com.xm.ark.debugtools.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.xm.ark.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** M5: the debug edit dialog hands the typed text to its listener on save and closes. */
@RunWith(RobolectricTestRunner::class)
class EditItemDialogTest {

    @Test
    fun saveHandsTheTypedTextToTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = EditItemDialog(activity, "channel")
        // Set only by the listener, so it stays null if the save click never reaches it.
        var saved: String? = null
        dialog.setListener { saved = it }
        dialog.show()

        dialog.findViewById<EditText>(R.id.et_content).setText("1024")
        dialog.findViewById<View>(R.id.tv_save).performClick()

        assertEquals("1024", saved)
        // Saving must also dismiss the dialog, not just report the text.
        assertFalse(dialog.isShowing)
    }
}
