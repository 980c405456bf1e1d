/*
 * Shows a Kuaishou draw ad within the bidding flow of KuaishouBiddingLoader. Bid start hands a
 * KsDrawAdTask to runIfSdkReady. doShow reads the package-visible drawAd and adInteractionListener
 * fields, which nothing in this class assigns, and attaches the ad view to the banner container
 * from params. getAdvertisersInformation pulls the first AdInfo out of the ad's private template
 * by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * 快手信息流广告加载器
 */
public class KsDrawAdWorker extends KuaishouBiddingLoader {

    KsDrawAd drawAd;

    public KsDrawAdWorker(Context ctx, AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adWorkerListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adWorkerListener, params, sceneAdId);
    }

    KsDrawAd.AdInteractionListener adInteractionListener;

    @Override
    protected void doShow(Activity activity) {
        // The view is added only while it has no parent, so repeated calls do not attach it twice;
        // a missing params or container skips showing without any callback.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (params != null && (params.getBannerContainer() != null)) {
                drawAd.setAdInteractionListener(adInteractionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
    }

    /**
     * 获取广告商的 sdk 广告信息
     *
     * @return 得到 sdk 广告所属的源头
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        //============================================反射开始======================================================================================

        Class aClass = drawAd.getClass();
        // The field is looked up on the runtime class of drawAd only, not its superclasses; a
        // missing field throws NoSuchFieldException, and a null drawAd throws before that, both
        // escaping through the declared throws clause.
        Field declaredField = aClass.getDeclaredField(StringDecoder.decode(""));

        declaredField.setAccessible(true);
        AdTemplate ksAdTemplate = (AdTemplate) declaredField.get(drawAd);

        //============================================反射结束======================================================================================

        AdInfo ksAdInfo = null;
        // A null template or an empty list yields null; otherwise only the first AdInfo is
        // returned.
        if (ksAdTemplate != null && ksAdTemplate.adInfoList.size() > 0) {
            ksAdInfo = ksAdTemplate.adInfoList.get(0);

        }
        return ksAdInfo;
    }

    @Override
    protected void onBidStarted() {
        runIfSdkReady(new KsDrawAdTask(this));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
