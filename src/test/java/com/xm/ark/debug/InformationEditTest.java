package com.xm.ark.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * M2: the channel override item takes only a numeric channel.
 * (Java: the item is the first commit's top-level class {@code InformationEdit$3}.)
 */
@RunWith(RobolectricTestRunner.class)
public class InformationEditTest {

    @Test
    public void channelOverrideTakesOnlyNumericChannels() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        InformationEdit$3 channel = new InformationEdit$3();
        assertFalse(channel.onChangeValue(app, "beta"));
        assertTrue(channel.onChangeValue(app, "1024"));
    }
}
