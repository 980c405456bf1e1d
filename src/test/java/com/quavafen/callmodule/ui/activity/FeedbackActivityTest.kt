package com.quavafen.callmodule.ui.activity

import android.widget.EditText
import android.widget.TextView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    /** The page opens, counts what is typed, and its submit (empty in the first commit) leaves the page open. */
    @Test
    fun typingUpdatesTheCounter() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_content_input).setText("hello")
        assertEquals("5" + StringDecoder.decode("GQQAAQ=="), activity.findViewById<TextView>(R.id.edt_content_num).text.toString())
        activity.findViewById<TextView>(R.id.tv_submit).performClick()
        assertFalse(activity.isFinishing)
    }
}
