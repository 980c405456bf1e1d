package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * M1: the ad debug items open the splash and feed test pages with the id typed in; "load ad by id" loads an ad for the id typed in and shows its failure.
 * (Java: the items are the top-level classes {@code SplashTestEditAdapter}, {@code FeedTestEditAdapter} and {@code LoadAdByIdEditAdapter}.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowDebugTest {

    @Test
    public void debugItemsOpenTestPagesWithTheTypedId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(new SplashTestEditAdapter(null).onChangeValue(activity, "1001")); // the debug page's context
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("1001", splash.getStringExtra(""));

        assertTrue(new FeedTestEditAdapter(null, activity).onChangeValue(activity, "2002"));
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedTestDialogActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("2002", feed.getStringExtra(""));
    }

    @Test
    public void loadAdByIdLoadsTheAd() {
        Utils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new LoadAdByIdEditAdapter(null, activity).onChangeValue(activity, "3003"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount()); // without the SDK started the load fails, and the item says so
    }
}
