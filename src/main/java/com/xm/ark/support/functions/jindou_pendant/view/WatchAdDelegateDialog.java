/*
 * Full-screen dialog that cannot be dismissed, shown around a video ad transition. It shows a
 * spinning light, the reward coins from the given VideoAdTransitionBean, optional tips and the
 * user's coin count and balance fetched from the network. show(bean) stores the bean before
 * showing, because onCreate reads it.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.math.BigDecimal;

public class WatchAdDelegateDialog extends CustomDialog {

    private VideoAdTransitionBean transitionBean;

    TextView coinInfoView;

    private View lightView;

    public WatchAdDelegateDialog(Context context) {
        super(context, R.layout.scenesdk_watch_ad_delegae_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private TextView tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        params.width = -1;
        params.height = -1;
        window.setAttributes(params);
        lightView = findViewById(R.id.fo_light);
        int pivotType = RotateAnimation.RELATIVE_TO_SELF;
        int delta = 360;
        // One full turn around the view's centre every 2.5 s, at constant speed and repeated
        // forever. onStop clears it.
        RotateAnimation ra = new RotateAnimation(0, delta, pivotType, 0.5f, pivotType, 0.5f);
        ra.setInterpolator(new LinearInterpolator());
        ra.setDuration(2500);
        ra.setRepeatCount(Animation.INFINITE);
        lightView.setAnimation(ra);
        ra.start();
        coinInfoView = findViewById(R.id.user_coin_info);
        tipsView = findViewById(R.id.watch_tips);

        TextView textView = findViewById(R.id.reward_coin_tip);
        textView.setText(String.format(StringDecoder.decode(""), transitionBean.getCoin()));
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean infoBean) {
                // The request may finish after the views are gone, so coinInfoView is checked. A
                // missing coin object counts as 0 coins.
                if (infoBean != null && coinInfoView != null) {
                    CoinBean coinBean = infoBean.getUserCoin();
                    int jindou = 0;
                    if (coinBean != null) {
                        jindou = coinBean.getCoin();
                    }
                    BigDecimal balance = infoBean.getBalance();
                    coinInfoView.setText(String.format(StringDecoder.decode(""), jindou, balance));
                    coinInfoView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (coinInfoView != null) {
                    // INVISIBLE keeps the line's space in the layout while hiding it.
                    coinInfoView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Empty tips keep the layout's default text.
        if (!TextUtils.isEmpty(transitionBean.getTips())) {
            tipsView.setText(transitionBean.getTips());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lightView != null) {
            lightView.clearAnimation();
        }
    }

    public void show(VideoAdTransitionBean transitionBean) {
        // A null bean leaves the dialog unshown, since onCreate needs the bean's coin and tips.
        if (transitionBean == null) {
            return;
        }
        this.transitionBean = transitionBean;
        super.show();
    }
}
