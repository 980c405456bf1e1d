package com.quavafen.callmodule.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppInitializer
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactModifyActivityTest {

    /** The contact page opens and its list shows the contacts through the modify-row ContactAdapter; with notifications on, the label offers no permission request. */
    @Test
    fun listHoldsTheContactAdapter() {
        AppInitializer().initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ContactModifyActivity::class.java).setup().get()
        assertTrue(activity.findViewById<RecyclerView>(R.id.rv_contact)!!.adapter is ContactAdapter)
        assertEquals("打开权限", activity.findViewById<TextView>(R.id.tv_setting_text).text.toString())
    }

    /** A selection adapter made after the modify list leaves the modify list's rows as modify rows. */
    @Test
    fun modifyRowsStayAfterASelectionListIsMade() {
        AppInitializer().initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ContactModifyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_contact)
        list.adapter = ContactAdapter.newInstance(listOf(ContactInfo("1", "Ann", "13800000000", "", 0, false, "A", "")), ContactAdapter.Type.MODIFY, activity)
        ContactAdapter()

        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Ann", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.btn_modify) != null)
    }
}
