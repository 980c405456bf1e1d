package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HdAdCallback {

    void onAdLoaded(HdAdData data);

    void onAdClick();

    void onClose();

    void onFail(String s);
}
