// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

/** Loads template ads; every load reports "no ad". */
public class NativeExpressAD {
    private static final int NO_AD = 5004;
    private static final String NO_AD_MSG = "stand-in SDK: no ad";
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this(context, size, posId, listener);
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(NO_AD, NO_AD_MSG)));
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onNoAD(AdError error);
    }
}
