/*
 * Keeps the Toutiao feed ad loading inherited from ToutiaoFeedAd and changes only how the ad is
 * shown: doShow renders it as a native interaction on the given activity through
 * renderNativeInteraction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeInteractionSource extends ToutiaoFeedAd {

    public NativeInteractionSource(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem param,
                                   IAdListener adListener, AdWorkerParams adWorkParams, String positionId) {
        super(ctx, adSource, param, adListener, adWorkParams, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
