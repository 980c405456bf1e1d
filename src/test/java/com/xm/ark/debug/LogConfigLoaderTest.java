/*
 * Tests the debug log switches against LogConfigLoader. Turning a LogConfigSwitch off removes its
 * category from loadEnabledConfigs, and turning it back on restores it. AdSourceInterceptSwitch
 * keeps a separate on/off value for each source name. Every check reads through a new loader call
 * or a new switch, so the switches' writes must be persisted rather than held in the instance.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * M3: the log page switches change the enabled log categories; the ad-source switch blocks a source by name.
 * (Java: the items are the top-level classes {@code LogConfigSwitch}, {@code AdSourceInterceptSwitch}.)
 */
@RunWith(RobolectricTestRunner.class)
public class LogConfigLoaderTest {

    @Test
    public void logSwitchesChangeEnabledCategories() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Before any switch is touched, every LogConfigE value is enabled. Comparing sets ignores
        // the order of the returned array.
        assertEquals(new HashSet<>(Arrays.asList(LogConfigE.values())),
                new HashSet<>(Arrays.asList(LogConfigLoader.loadEnabledConfigs())));

        // Turning AD_LOAD off leaves exactly the other two categories.
        new LogConfigSwitch(null, LogConfigE.AD_LOAD).onChangeValue(app, false);
        assertEquals(new HashSet<>(Arrays.asList(LogConfigE.USER_TAG, LogConfigE.AD_SOURCE)),
                new HashSet<>(Arrays.asList(LogConfigLoader.loadEnabledConfigs())));

        new LogConfigSwitch(null, LogConfigE.AD_LOAD).onChangeValue(app, true);
        // Switched back on, the count returns to three, matching all values from the first check.
        assertEquals(3, LogConfigLoader.loadEnabledConfigs().length);
    }

    @Test
    public void adSourceSwitchIsKeptPerSource() {
        Application app = RuntimeEnvironment.getApplication();
        AdSourceInterceptSwitch csj = new AdSourceInterceptSwitch(null, "CSJ");
        AdSourceInterceptSwitch gdt = new AdSourceInterceptSwitch(null, "GDT");
        // A source that has never been switched defaults to true.
        assertTrue(csj.defaultValue());
        csj.onChangeValue(app, false);
        // A new switch for the same name reads false, so the value is kept per name rather than
        // per instance. GDT is unaffected.
        assertFalse(new AdSourceInterceptSwitch(null, "CSJ").defaultValue());
        assertTrue(gdt.defaultValue());
        assertEquals("CSJ", csj.showTitle());
    }
}
