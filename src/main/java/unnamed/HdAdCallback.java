/*
 * Only onAdLoaded must be implemented; the click, close and failure callbacks default to doing
 * nothing.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HdAdCallback {

    void onAdLoaded(HdAdData data);

    default void onAdClick() {
    }

    default void onClose() {
    }

    default void onFail(String s) {
    }
}
