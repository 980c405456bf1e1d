/*
 * Base for banner renderers that stores a settable width-to-height ratio and offers a 16:9 default
 * constant.
 */
package com.xm.ark.adcore.ad.view.banner_render;

/**
 * 可允许设置宽高比的内容布局
 */
public abstract class AbstractBannerRender implements BannerRender {
    public static final float DEFAULT_RATIO = 1.7777778f;
    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
