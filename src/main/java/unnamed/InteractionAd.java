/*
 * Native-ad loader variant that labels itself as an interaction ad and shows by calling the
 * inherited interaction renderer; loading, bidding and callbacks all come from the parent class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class InteractionAd extends KsNativeAdLoader {

    public InteractionAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener, AdWorkerParams params, String posId) {
        super(ctx, adSource, positionItem, listener, params, posId);
    }

    /**
     * The parent class reads this type to tell which kind of ad the loader produces.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.INTERACTION;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing takes no container from the worker params; the inherited native interaction
        // renderer is given the activity and draws the ad itself.
        renderNativeInteraction(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
