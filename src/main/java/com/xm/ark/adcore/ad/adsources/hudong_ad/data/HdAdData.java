/*
 * Adapts an HdAdBean to HdAdView, taking the image and label straight from the bean. bindClick
 * wires a view so that a tap does four things in order: it stores a close hook and a web interface
 * class in PendingAdHolder, launches the bean's jump protocol, and reports the click to the
 * callback, to the bean's click callback URL and to Sensors tracking.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.common.HdAdBean;

import unnamed.AdUrlReporter;
import unnamed.HdAdCallback;
import unnamed.PendingAdHolder;

/**
 * 互动广告数据
 */
public class HdAdData implements HdAdView {

    private HdAdBean adBean;
    public HdAdCallback callback;

    public HdAdData(HdAdBean bean, HdAdCallback callback) {
        this.adBean = bean;
        this.callback = callback;
    }

    @Override
    public String getImage() {
        return adBean.getImage();
    }

    @Override
    public String getLabel() {
        return adBean.getLabel();
    }

    @Override
    public void bindClick(View v) {
        // A null view is ignored, so no click handling is installed and nothing is ever reported
        // for it.
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {

                // Runs when the stored CloseTask is invoked later; the callback field is read at
                // that moment, not when the click happened.
                private void onCloseAd() {
                    callback.onClose();
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // 先绑定待启动广告
                    PendingAdHolder.getInstance().setPendingAdData(new CloseTask(new CloseTask.Listener() {
                        @Override
                        public void invokeClose() {
                            onCloseAd();
                        }
                    }));

                    // 注册网页交互接口
                    PendingAdHolder.getInstance().setPendingPair(StringDecoder.decode(""), TuiAHdWebInterface.class);

                    // 启动目标页面
                    LaunchRouter.launch(view.getContext(), adBean.getJumpProtocol());

                    // 统计
                    HdAdCallback listener = callback;
                    // The callback may be null; then only the click notice is skipped, and URL
                    // reporting and tracking still run.
                    if (listener != null) {
                        listener.onAdClick();
                    }
                    AdUrlReporter
                            .getInstance(view.getContext())
                            .requestUrl(adBean.getClickCallbackUrl());

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }
}
