/*
 * Plays a gift-claiming animation in a fixed 228dp square, centred over a dimmed backdrop that
 * fills the view. The constructor inflates the layout into that square and hides the whole view.
 * openGiftAnimation starts five separate view animations on image views found by id in that
 * layout, then makes the view visible. When the left-top coin animation ends, the caller's
 * listener is notified and the view hides itself again.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.views.others.SimpleAnimationListener;

/**
 * 领取礼物动画
 *
 */
public class CommonRewardGiftView extends RelativeLayout {

    public CommonRewardGiftView(Context context) {
        this(context, null);
    }

    public CommonRewardGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays hidden until openGiftAnimation makes it visible.
        setVisibility(View.GONE);
        // Inflated with attachToRoot false so that the LayoutParams built below decide its size
        // and placement when it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.scenesdk_common_get_gift_layout, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both sizes replace the WRAP_CONTENT given to the constructor, fixing the child at 228dp
        // square whatever the layout's own root size says.
        params.width = PxUtils.dip2px(228f);
        params.height = PxUtils.dip2px(228f);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
        // An alpha of 0x88 (136 of 255, about 53%) over black dims whatever lies behind the view.
        setBackgroundColor(0x88000000);
    }

    /**
     * 打开动画
     *
     * @param animationListener 播放完动画后的回调
     */
    public void openGiftAnimation(IAnimationListener animationListener) {
        ImageView geBgView = findViewById(R.id.scene_ad_sdk_gift_anim_bg);
        Animation bgAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_bg);
        geBgView.startAnimation(bgAnimation);

        ImageView giftView = findViewById(R.id.scene_ad_sdk_gift_anim_gift);
        Animation giftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_gift);
        giftView.startAnimation(giftAnimation);

        ImageView bigCoinView = findViewById(R.id.scene_ad_sdk_gift_anim_big_coin);
        Animation bigCoinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_big_coin);
        bigCoinView.startAnimation(bigCoinAnimation);

        ImageView leftTopView = findViewById(R.id.scene_ad_sdk_gift_anim_left_top_coin);
        Animation leftTopAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_left_top_coin);
        leftTopView.startAnimation(leftTopAnimation);
        // Only this animation has a listener, so its end alone decides when the callback fires and
        // when the view is hidden.
        leftTopAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // A null listener is allowed; the view still hides itself.
                if (animationListener != null) {
                    animationListener.onEnd();
                }
                CommonRewardGiftView.this.setVisibility(GONE);
            }
        });

        ImageView rightTopView = findViewById(R.id.scene_ad_sdk_gift_anim_right_top_coin);
        Animation rightTopAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_right_top_coin);
        rightTopView.startAnimation(rightTopAnimation);

        // Made visible only after every animation has been started.
        setVisibility(View.VISIBLE);
    }


    /**
     * Callback used by openGiftAnimation to report that the animation has finished.
     */
    public interface IAnimationListener {

        void onEnd();
    }
}
