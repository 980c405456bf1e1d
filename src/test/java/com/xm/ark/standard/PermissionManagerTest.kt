/*
 * Tests PermissionManager's delayed launch of PermissionStatementActivity by advancing
 * Robolectric's main looper in fixed steps and reading started activities from the application
 * shadow. scheduleStatement sets up the launch, cancelPendingLaunch drops a pending launch and
 * finishes a page already shown, and a second schedule within the delay replaces the first.
 * PermissionManager is a singleton shared by all three tests, and each one lets its launch fire or
 * cancels it.
 */
package com.xm.ark.standard

import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.xm.ark.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** F9: the permission statement page opens 500 ms after it is scheduled, shows the text and closes when the request ends. */
@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {

    @Test
    fun statementPageIsDelayedShownAndClosed() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app) // AdSdk.init's first step; AdSdk.getAppContext() falls back to it

        PermissionManager.getInstance().scheduleStatement("why we ask")
        // 400 ms is short of the 500 ms delay, so nothing has started yet. The next 200 ms crosses
        // it, for 600 ms in total.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(app).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // nextStartedActivity removes the intent from the queue, whereas peekNextStartedActivity
        // leaves it there.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionStatementActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(PermissionStatementActivity::class.java, intent).setup().get()
        assertEquals("why we ask", page.findViewById<TextView>(R.id.text).text.toString())

        // The same cancel call that stops a pending launch also finishes a page already on screen.
        PermissionManager.getInstance().cancelPendingLaunch()
        assertTrue(page.isFinishing)
    }

    @Test
    fun cancelBeforeTheDelayStartsNothing() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        PermissionManager.getInstance().scheduleStatement("x")
        PermissionManager.getInstance().cancelPendingLaunch()
        // A full second is well past the delay, so any launch that survived the cancel would
        // appear here.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    /** A second statement within the delay replaces the first: one page, with the latest text. */
    @Test
    fun rescheduleReplacesThePendingStatement() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        PermissionManager.getInstance().scheduleStatement("first")
        // At 300 ms the first launch is still pending when the second statement is scheduled.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        PermissionManager.getInstance().scheduleStatement("second")
        // One second covers the second launch's full delay, wherever it was counted from.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("second", intent.getStringExtra(PermissionStatementActivity.EXTRA_STATEMENT))
        // No second intent is queued, so the first launch was replaced rather than merely
        // followed.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
