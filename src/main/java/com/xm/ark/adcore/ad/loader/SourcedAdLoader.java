/*
 * Base loader that keeps its ad source, the source's type string and the config item's ad
 * platform. It substitutes a NonCacheableAdSource for a missing source, so getSource returns
 * non-null for an instance built here, and AdSourceTypeMapper resolves such loaders to OTHER.
 * Loading after init must come from subclasses; the base show does no display work and the base
 * source type is ERROR.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NonCacheableAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SourcedAdLoader extends AdLoader {
    protected String sourceType;
    protected String adPlatform;
    protected AdSource adSource;

    protected SourcedAdLoader(
            Context context,
            AdSource source,
            PositionConfigBean.PositionConfigItem configItem,
            IAdListener listener,
            AdWorkerParams params,
            String unionId
    ) {
        super(context, source, configItem, listener, params, unionId);
        // sourceType becomes an empty string for a null source, while super still receives the
        // original null.
        sourceType = source == null ? "" : source.getSourceType();
        // configItem must be non-null, since getAdPlatform is called on it.
        adPlatform = configItem.getAdPlatform();
        adSource = source;
        if (adSource == null) {
            adSource = new NonCacheableAdSource();
        }
    }

    /**
     * Subclasses must override this; the base version throws AbstractMethodError at run time
     * rather than failing at compile time.
     */
    protected void loadAfterInit() {
        throw new AbstractMethodError();
    }

    @Override
    protected void doShow(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Always ERROR here, whatever the source.
        AdSourceType type = AdSourceType.ERROR;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }


    @Override
    public AdSource getSource() {
        AdSource source = adSource;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return source;
    }

}
