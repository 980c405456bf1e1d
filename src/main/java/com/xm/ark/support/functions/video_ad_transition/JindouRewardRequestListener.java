/*
 * Receives the bean reward answer for the video transition and shows a winning dialog for it. The
 * untyped onSuccess from ICommonRequestListener casts its data to JindouFloatConfig and forwards
 * it to the typed overload. That overload fills a GeneralWinningDialogBean with the coins, a
 * more-button with jump type -1, a flow position and an ad. It then shows the dialog with the
 * controller's ad request. A null answer shows nothing, and a failure shows nothing either.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

class JindouRewardRequestListener implements ICommonRequestListener {

    final VideoAdTransitionController outerController;

    JindouRewardRequestListener(VideoAdTransitionController outerController) {
        this.outerController = outerController;
    }

    public void onSuccess(JindouFloatConfig data) {
        if (data != null) {
            GeneralWinningDialogBean dialogBean = new GeneralWinningDialogBean();
            dialogBean.setReward(data.getCoin());
            dialogBean.setIsShowMoreBtn(1);
            dialogBean.setMoreBtnJumpType(-1);
            dialogBean.setMoreBtnText(StringDecoder.decode(""));
            dialogBean.setFlowPosition(StringDecoder.decode(""));
            dialogBean.setIsShowAd(1);
            AdSdk.showGeneralWinningDialog2(dialogBean, outerController.adRequest);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onFail(String errorMsg) {
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Data of any other type throws ClassCastException here.
        onSuccess((JindouFloatConfig) data);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
