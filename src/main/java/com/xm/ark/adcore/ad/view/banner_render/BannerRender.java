/*
 * Single-method contract for renderers that display a NativeAd's material.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 广告物料的渲染器
 */
public interface BannerRender {
    void render(NativeAd<?> nativeAdObj);
}
