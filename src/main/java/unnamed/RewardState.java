/*
 * An ad loader that takes all of its loading from DefaultSourcedAdLoader and adds only the static
 * rewarded flag, which the constructor resets.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.DefaultSourcedAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 推啊互动激励广告的加载器：广告页通过 JS 接口 reward() 标记已获得奖励。
 * 推啊互动 SDK 在本工程中不可用，加载按未配置广告源的方式失败并转交下一个加载器。
 */
public class RewardState extends DefaultSourcedAdLoader {
    /** 互动页已回调发放奖励 */
    public static volatile boolean rewarded;

    public RewardState(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                       IAdListener listener, AdWorkerParams params, String position) {
        super(context, source, positionConfig, listener, params, position);
        // The flag is static, so constructing any new loader also clears a reward that an earlier
        // loader had recorded.
        rewarded = false;
    }
}
