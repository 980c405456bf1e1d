/*
 * Holds two SystemUtil tests. One checks when the dialer-role request is made, through the
 * RoleManager shadow. The other checks which thread receives the number lookup's answer.
 */
package com.quavafen.callmodule.util

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B11: becoming the default dialer asks the system for the dialer role (Android 10+). */
@RunWith(RobolectricTestRunner::class)
class SystemUtilTest {

    @Test
    fun requestDefaultDialerAsksForTheDialerRoleOnlyWhereItExists() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The RoleManager comes from the activity, so roles added to its shadow are seen by the
        // code under test.
        val roleManager = activity.getSystemService(RoleManager::class.java)

        // No dialer role is registered yet, so the call must return false and start nothing.
        assertFalse(SystemUtil.requestDefaultDialer2(activity))
        assertNull(shadowOf(activity).nextStartedActivity)

        // Once the role is available, the call returns true and starts the system's role request
        // for the dialer.
        shadowOf(roleManager).addAvailableRole(RoleManager.ROLE_DIALER)
        assertTrue(SystemUtil.requestDefaultDialer2(activity))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, intent.action)
        assertEquals(RoleManager.ROLE_DIALER, intent.getStringExtra(Intent.EXTRA_ROLE_NAME))
    }

    /** B2/B3: a phone number's location lookup answers on the main thread, where the in-call views take it. */
    @Test
    fun numberInfoArrivesOnTheMainThread() {
        // Records the thread of each callback, which also shows how many times it ran.
        val threads = mutableListOf<Thread>()
        SystemUtil.queryPhoneNumberInfo(RuntimeEnvironment.getApplication(), "13800138000") { threads.add(Thread.currentThread()) }
        // The answer is posted later. The loop polls up to 10 s, idling the main looper so posted
        // work runs. The assertion then requires exactly one call, made on the main thread.
        val until = System.currentTimeMillis() + 10_000
        while (threads.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(Looper.getMainLooper().thread), threads)
    }
}
