/*
 * Splash-screen ad loader on top of NativeUnifiedAdLoader that reports the SPLASH source type and
 * chooses how native ads are rendered. When the worker params carry a banner container,
 * wrapperRender builds a SplashStyle on that container, keeps it and destroys the style it
 * replaces. Otherwise wrapperRender defers to the parent's wrapper and leaves any held style in
 * place. destroy tears down the parent first and then releases the held style.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 描述：开屏广告加载
 *
 */
public class SplashWorker extends NativeUnifiedAdLoader {

    public SplashWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sceneAdRequest, IAdListener adListener, AdWorkerParams params, String adLogTag) {
        super(context, adSource, sceneAdRequest, adListener, params, adLogTag);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.SPLASH;
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    /**
     * Holds the latest SplashStyle from wrapperRender; it is null until a container is present and
     * again after destroy.
     */
    private SplashStyle splashStyle;

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Null params are handled the same as params without a banner container.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            INativeAdRender nativeAdRender = super.wrapperRender(render);
            if(67108864L >System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return nativeAdRender;
        }
        SplashStyle style = new SplashStyle(application, bannerContainer);
        // The new style is built before the old one is destroyed, and it then takes the old one's
        // place in the field.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = style;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return splashStyle;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            // Clearing the field keeps a second destroy call from destroying the same style twice.
            splashStyle = null;
        }
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
