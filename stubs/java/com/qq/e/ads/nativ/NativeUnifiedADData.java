// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.AdData;

import java.util.List;
import java.util.Map;

/** A loaded self-rendered ad (never handed out by this stand-in). */
public interface NativeUnifiedADData extends AdData {
    String getTitle();
    String getDesc();
    String getIconUrl();
    String getImgUrl();
    List<String> getImgList();
    int getAdPatternType();
    boolean isAppAd();
    NativeUnifiedADAppMiitInfo getAppMiitInfo();
    Map<String, Object> getExtraInfo();
    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);
    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);
    void setNativeAdEventListener(NativeADEventListener listener);
    void sendWinNotification(int price);
    void sendLossNotification(int price, int reason, String adnId);
    void resume();
    void destroy();
}
