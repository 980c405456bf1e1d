/*
 * Configures the type-twenty loader for a feed placement by replacing its ad type after
 * construction.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class BaiduFeedAdLoader2 extends AdTypeTwentyLoader {
    public BaiduFeedAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
        // Set after super returns, so it replaces whatever adType the parent constructor assigned.
        this.adType = 45;
    }
}
