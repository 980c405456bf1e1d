/*
 * Exercises the two privacy dialogs by clicking their agree and disagree views and recording which
 * callback ran in a shared list. showDialog builds PrivacyAgreementAgainDialog with mode 1 on a
 * new activity and returns both for later checks. showBackAuthorizeDialog uses
 * BackPrivacyAgreementAuthorizeDialog's static entry, which returns no handle, so those tests take
 * the dialog from ShadowDialog. Each click is followed by idling the main looper, so posted work
 * such as a follow-up dialog has run before the assertions.
 */
package com.xm.ark.privacyAgreement

import android.app.Activity
import com.xm.ark.R
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The "agree again?" privacy dialog: agree runs the agree callback and closes; disagree runs the other and leaves the app. */
@RunWith(RobolectricTestRunner::class)
class PrivacyAgreementAgainDialogTest {

    private fun showDialog(calls: MutableList<String>): Pair<Activity, PrivacyAgreementAgainDialog> {
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Mode 1 is the mode whose disagree finishes the host activity, as the second test checks.
        val dialog = PrivacyAgreementAgainDialog(activity, 1)
        dialog.showWithCallbacks({ calls += "agree" }, { calls += "disagree" })
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    private fun showBackAuthorizeDialog(calls: MutableList<String>) {
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The callbacks go in the order dismiss then agree, the reverse of showWithCallbacks.
        BackPrivacyAgreementAuthorizeDialog.showAuthorizeDialog(activity, { calls += "dismiss" }, { calls += "agree" })
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun agreeRunsTheAgreeCallbackAndClosesTheDialog() {
        val calls = mutableListOf<String>()
        val (activity, dialog) = showDialog(calls)

        dialog.findViewById<android.view.View>(R.id.agree).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("agree"), calls)
        assertFalse(dialog.isShowing)
        // Agree must leave the host activity running; only disagree finishes it.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun disagreeRunsTheDisagreeCallbackAndFinishesTheAppsActivities() {
        val calls = mutableListOf<String>()
        val (activity, dialog) = showDialog(calls)

        dialog.findViewById<android.view.View>(R.id.disagree).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("disagree"), calls)
        // Only the callback and the finishing activity are checked here; whether the dialog itself
        // was dismissed is not asserted.
        assertTrue(activity.isFinishing)
    }

    /** The back-authorize dialog (JS backPrivacyAgreementAuthorize): disagree closes it and runs the dismiss callback. */
    @Test
    fun backAuthorizeDisagreeRunsTheDismissCallback() {
        val calls = mutableListOf<String>()
        showBackAuthorizeDialog(calls)
        // The static entry returns nothing, so the dialog is taken as the most recently shown one.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()

        dialog.findViewById<android.view.View>(R.id.disagree).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("dismiss"), calls)
        assertFalse(dialog.isShowing)
    }

    /** Its agree opens the "agree again?" dialog (mode 6), whose agree runs the agree callback. */
    @Test
    fun backAuthorizeAgreeThenConfirmRunsTheAgreeCallback() {
        val calls = mutableListOf<String>()
        showBackAuthorizeDialog(calls)

        // Two agree clicks: the first on the back-authorize dialog, then, after the looper runs,
        // one on the "agree again?" dialog it opened, which is by then the latest dialog.
        for (step in 1..2) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.agree).performClick()
            ShadowLooper.idleMainLooper()
        }

        // Only one "agree" is recorded: the first click only opens the confirm dialog, and no
        // dismiss fires along the way.
        assertEquals(listOf("agree"), calls)
    }
}
