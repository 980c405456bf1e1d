// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.Map;

/** View of a loaded template ad (never handed out by this stand-in). */
public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract AdData getBoundData();
    public abstract Map<String, Object> getExtraInfo();
    public abstract void render();
    public abstract void destroy();
    public abstract void sendWinNotification(int price);
    public abstract void sendLossNotification(int price, int reason, String adnId);
}
