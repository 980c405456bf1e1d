package com.quavafen.callmodule.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppInitializer
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactModifyActivityTest {

    /** The contact page opens and its list shows the contacts through the modify-row ContactAdapter. */
    @Test
    fun listHoldsTheContactAdapter() {
        AppInitializer().initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ContactModifyActivity::class.java).setup().get()
        assertTrue(activity.findViewById<RecyclerView>(R.id.rv_contact)!!.adapter is ContactAdapter)
    }
}
