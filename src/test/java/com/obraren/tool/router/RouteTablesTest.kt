/*
 * Robolectric checks that ARouter, once set up on the test application, resolves the app's routes.
 * This covers a provider found by path and by interface, an activity route that starts
 * InsidePushDialog, and services that ServiceRouter finds after SDK set-up. Each test initialises
 * ARouter itself, so neither depends on the other's state.
 */
package com.obraren.tool.router

import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.dialog.InsidePushDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.EcpmServiceImpl
import unnamed.AdProviderInfo
import unnamed.StatisticsRouteService
import com.acquie.used.R
import com.obraren.tool.bucket.SettingService
import com.obraren.tool.network.NetworkHelper
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.bean.SdkType

/** The route tables built from the app's @Route classes reach the real classes through ARouter. */
@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {

    @Test
    fun pathsAndServiceTypesReachTheAppsClasses() {
        val app = RuntimeEnvironment.getApplication()
        // Must come before any lookup, since findProvider and navigation read the route tables it
        // loads.
        ARouter.init(app)

        assertTrue(ServiceRouter.getInstance().findProvider<EcpmServiceImpl>("/toolecpm/ecpm") is EcpmServiceImpl)
        // Looking up by the interface type AdProviderInfo must give the same implementation class
        // as the path lookup above.
        assertTrue(ARouter.getInstance().navigation(AdProviderInfo::class.java) is EcpmServiceImpl)

        ARouter.getInstance().build("/callshow/InsidePushDialog").navigation(app)
        // With only the Application as context, the start is recorded on the application's shadow,
        // so nextStartedActivity is read from there.
        assertEquals(InsidePushDialog::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Where a service's path is hidden, ServiceRouter finds it by its interface; the settings answer from the start-up config. */
    @Test
    fun hiddenPathServicesAreFoundByTheirInterface() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        SdkInitializer.initSdk(app, SdkType.Noya)

        assertTrue(ServiceRouter.getInstance().settingService is SettingService)
        assertTrue(ServiceRouter.getInstance().userService is StatisticsRouteService)
        // The base URL must equal the app's base-URL string resource once initSdk has run with
        // SdkType.Noya.
        assertEquals(app.getString(R.string.stand_in_base_url), NetworkHelper.getBaseUrl(false))
    }
}
