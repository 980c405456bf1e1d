/*
 * Checks SelectDialog's two exits. Tapping a row and then tv_save passes that ExpandItem to the
 * listener, while iv_close passes nothing; both dismiss the dialog. The list is a RecyclerView, so
 * the first test forces a layout to get clickable row views.
 */
package com.xm.ark.debugtools.dialog

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.xm.ark.R
import com.xm.ark.debugtools.model.subitem.ExpandItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** M5: the debug select dialog hands the tapped choice to its listener on save and closes. */
@RunWith(RobolectricTestRunner::class)
class SelectDialogTest {

    @Test
    fun saveHandsTheTappedChoiceToTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val items = listOf(ExpandItem("test"), ExpandItem("pre"), ExpandItem("prod"))
        val dialog = SelectDialog(activity, "env", items)
        var chosen: ExpandItem? = null
        dialog.setListener { chosen = it }
        dialog.show()
        // Runs the tasks posted while the dialog was shown before the list is read.
        ShadowLooper.idleMainLooper()

        val list = dialog.findViewById<RecyclerView>(R.id.rlv_content)
        // An explicit measure and a 1000x2000 layout bind the rows, so
        // findViewHolderForAdapterPosition has a holder to return instead of null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 2 is the third item, "prod", so a wrong-row bug would surface as "test" or
        // "pre".
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.findViewById<android.view.View>(R.id.tv_save).performClick()

        assertEquals("prod", chosen!!.title)
        assertFalse(dialog.isShowing)
    }

    /** Closing the dialog hands nothing to the listener. */
    @Test
    fun closeChoosesNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = SelectDialog(activity, "env", listOf(ExpandItem("test"), ExpandItem("prod")))
        var chosen: ExpandItem? = null
        dialog.setListener { chosen = it }
        dialog.show()
        dialog.findViewById<android.view.View>(R.id.iv_close).performClick()
        // chosen keeps its initial null, showing that closing never calls the listener.
        assertEquals(null, chosen)
        assertFalse(dialog.isShowing)
    }
}
