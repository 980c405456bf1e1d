/*
 * Robolectric test of SubjectDetailViewModel when refresh is called while loadCategory is still
 * running. After full app and SDK set-up, no page may have reached dataLiveData, and
 * loadingLiveData must still read true, so the newer load has not finished.
 */
package com.quavafen.callmodule.subject.vm

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.bean.SdkType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppInitializer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SubjectDetailViewModelTest {

    /** A refresh while a page loads drops that load: it posts no page of its own, and the new load stays in progress. */
    @Test
    fun refreshDuringALoadLeavesOnlyTheNewLoad() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        AppInitializer().initialize(app)
        SdkInitializer.initSdk(app, SdkType.Noya)
        Utils.init(app)
        // The socket listens on 8377 but never accepts or replies, so a request to that port gets
        // no answer while the block runs. use closes the socket at the end.
        ServerSocket(8377).use {
            val model = SubjectDetailViewModel()
            val pages = mutableListOf<List<ThemeData>>()
            // observeForever needs no lifecycle owner, so every posted page is added to pages.
            model.dataLiveData.observeForever { pages.add(it) }
            model.loadCategory(7)
            model.refresh(7, 0)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(emptyList<List<ThemeData>>(), pages)
            assertEquals(true, model.loadingLiveData.value)
        }
    }
}
