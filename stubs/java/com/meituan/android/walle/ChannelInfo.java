// Stand-in for Walle's com.meituan.android.walle.ChannelInfo (Walle is not on Maven Central): the
// channel name and extra values read from the APK signing block.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

}
