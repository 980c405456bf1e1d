/*
 * Reward video worker that keeps all of its parent's behaviour and changes only the reported
 * source type. The constructor passes every argument to the parent unchanged, and getAdSourceType
 * always returns REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoAdWorker2 extends RewardVideoAdWorker3{

    public RewardVideoAdWorker2(Context context, AdSource adBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener excitationAdListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adBean, positionConfigItem, excitationAdListener, adWorkerParams, s);
    }
    @Override
    protected AdSourceType getAdSourceType() {
        // The same constant is returned on every call, whatever the position configuration.
        AdSourceType rewardVideo = AdSourceType.REWARD_VIDEO;
        if (64*1024*1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rewardVideo;
    }

}
