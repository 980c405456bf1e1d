/*
 * ARouter service at "/toolecpm/ecpm" that answers AdProviderInfo queries. Every getter reads the
 * current value from the AppHolder singleton at call time, so the answers follow whatever that
 * holder holds and nothing is cached here.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppHolder;

/**
 * ecpm
 */
@Route(path = "/toolecpm/ecpm")
public class EcpmServiceImpl implements AdProviderInfo {

    /**
     * No setup is done; no getter depends on init having run.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getAdId() {
        // Returned as stored in AppHolder, including null.
        String adId = AppHolder.getInstance().getAdId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adId;
    }

    @Override
    public AdSourceInfo getAdSource() {
        AdSourceInfo adSource = AppHolder.getInstance().getAdSource();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSource;
    }

    @Override
    public boolean isBiddingEnabled() {
        // The bidding flag comes from AppHolder's state, not from this class.
        boolean biddingEnabled = AppHolder.getInstance().isBiddingEnabled();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingEnabled;
    }

    @Override
    public String getAdName() {
        String adName = AppHolder.getInstance().getAdName();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adName;
    }

    @Override
    public String getAdType() {
        String adType = AppHolder.getInstance().getAdType();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adType;
    }

    @Override
    public String getAdPosition() {
        String adPosition = AppHolder.getInstance().getAdPosition();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adPosition;
    }

    @Override
    public boolean isVideoAd() {
        boolean videoAd = AppHolder.getInstance().isVideoAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return videoAd;
    }
}
