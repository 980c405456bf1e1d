/*
 * Splash variant of the Toutiao feed loader: it reports source type SPLASH and, when a banner
 * container is supplied, renders through a SplashStyle in that container instead of the inherited
 * render. It keeps the latest SplashStyle so that each new render and each destroy call release
 * the previous one.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * Des : 开屏广告逻辑处理代码
 */
public class SplashAdLoader extends ToutiaoFeedAd {


    /**
     * The style from the last container render; null before one happens and after destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdLoader(Context context, AdSource adItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String placeSourceId) {
        super(context, adItem, positionConfigItem, adListener, adWorkerParams, placeSourceId);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType splash = AdSourceType.SPLASH;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return splash;
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdData) {
        // Without params or a container, the parent's render wrapper is used unchanged.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            INativeAdRender iNativeAdData = super.wrapperRender(nativeAdData);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return iNativeAdData;
        }

        SplashStyle splashStyle = new SplashStyle(application, container);
        // The previous style is destroyed before it is replaced, so repeated calls keep at most
        // one live style.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return splashStyle;
    }

    @Override
    public void destroy() {
        // Superclass cleanup runs first; the style is then released and cleared so a later destroy
        // skips it.
        super.destroy();
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
            this.splashStyle = null;
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
