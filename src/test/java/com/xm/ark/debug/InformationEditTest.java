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
 * (Java: the item is the top-level class {@code ChannelEdit}.)
 */
@RunWith(RobolectricTestRunner.class)
public class InformationEditTest {

    @Test
    public void channelOverrideTakesOnlyNumericChannels() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ChannelEdit channel = new ChannelEdit();
        assertFalse(channel.onChangeValue(app, "beta"));
        assertTrue(channel.onChangeValue(app, "1024"));
    }
}
