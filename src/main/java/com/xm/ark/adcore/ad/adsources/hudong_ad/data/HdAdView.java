package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * 互动广告视图
 */
public interface HdAdView {
    /**
     * 广告图片
     */
    String getImage();

    /**
     * 广告文字
     */
    String getLabel();

    /**
     * 点击、关闭事件
     */
    void bindClick(View v);
}
