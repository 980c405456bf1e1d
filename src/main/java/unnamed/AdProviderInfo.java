/*
 * An ARouter provider interface that exposes an ad slot's name, id, type, position, source and its
 * video and bidding flags.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdProviderInfo extends IProvider {
    String getAdName();
    String getAdId();
    String getAdType();
    String getAdPosition();
    AdSourceInfo getAdSource();
    boolean isVideoAd();
    boolean isBiddingEnabled();
}
