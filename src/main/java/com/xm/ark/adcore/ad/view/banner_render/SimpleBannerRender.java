/*
 * Shows the first image URL of a native ad in one fixed ImageView using Universal Image Loader's
 * displayImage, without any container resizing.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class SimpleBannerRender extends AbstractBannerRender {

    private ImageView imageView;

    public SimpleBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> nativeAdObj) {
        // Only the ImageView is null-checked; nativeAdObj must not be null.
        if (imageView != null) {
            List<String> list = nativeAdObj.getImageUrlList();
            // A null or empty list leaves the view as it was; later URLs are ignored.
            if (list != null && !list.isEmpty()) {
                ImageLoader.getInstance().displayImage(list.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }
        for (int i = 0; i < 2; i++) {
            if (i > 10) {
                System.out.println("no, I am going to eat launch");
                break;
            }
        }
    }
}
