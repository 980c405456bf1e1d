/*
 * Button-like row with a left icon and a text label, inflated from view_image_text. Each public
 * method restyles it for one state by setting some of background, icon, text and text color.
 * setThemeResource and setSettingSuccessResource branch on DeviceUtils.isSupported() and the
 * AdSwitch checks. A method overwrites only what it touches, so the result depends on the order
 * callers use them.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.DeviceUtils;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdSwitch;

public class ImageTextView extends LinearLayout {
    /**
     * 根布局
     */
    private LinearLayout llContainer;
    /**
     * 左部图标
     */
    private ImageView imageView;
    /**
     * 内容文本
     */
    public TextView textView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflater is fetched as a system service by a decoded name; passing this as root
        // attaches the layout's views to this view.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
        layoutInflater.inflate(R.layout.view_image_text, this);

        llContainer = findViewById(R.id.ll_btn_container);
        imageView = findViewById(R.id.iv_left_icon);
        textView = findViewById(R.id.tv_content);
    }

    public void setThemeResource(boolean isSetSuccess) {
        // isAd implies showNewStyle, so three cases arise: old style (not supported or switched
        // off), new style without ad, and new style with ad.
        boolean showNewStyle = DeviceUtils.isSupported() && !AdSwitch.isSwitchOff();
        boolean isAd = DeviceUtils.isSupported() && AdSwitch.isSwitchOn() && !AdSwitch.isSwitchOff();
        if (isSetSuccess) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            if (showNewStyle) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                if (isAd) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);
                    // 设置按钮大小
                    int marginHorizontal = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    // Margins apply only if a parent has already given this view
                    // MarginLayoutParams; with no layout params yet, the step is skipped.
                    if (getLayoutParams() instanceof MarginLayoutParams) {
                        ((MarginLayoutParams) getLayoutParams()).setMargins(marginHorizontal, 0, marginHorizontal, getResources().getDimensionPixelOffset(R.dimen.base_dp_41));
                    }
                    // 设置文字大小
                    int padding = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, padding, 0, padding);
                    // The text size reuses the 16dp pixel value; at density 2 both the horizontal
                    // margin and the text size are 32px.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, marginHorizontal);
                }

            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }
            textView.setText(StringDecoder.decode(""));
        }
        // The icon is chosen on both the success and failure paths: white phone icon with ad,
        // hidden without ad, black phone icon in the old style.
        if (showNewStyle) {
            if (isAd) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                // No method in this class sets the icon back to VISIBLE, so once hidden here or by
                // the wallpaper methods it stays hidden.
                imageView.setVisibility(GONE);
            }
        } else {
            imageView.setImageResource(R.drawable.icon_phone_black_24);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setWechatResource(boolean isSetSuccess) {
        if (isSetSuccess) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecoder.decode(""));
        }
        // The wechat icon is set in both branches; only background and text depend on
        // isSetSuccess.
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWallpaperOk() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWallpaperTextView() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setGotoVideo() {
        // Only icon and text change; background, text color and icon visibility stay as before.
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSettingSuccessResource() {
        // Same isAd test as setThemeResource; text color changes only in the ad branch, and text
        // and icon are not touched.
        boolean isAd = DeviceUtils.isSupported() && AdSwitch.isSwitchOn() && !AdSwitch.isSwitchOff();
        if (isAd) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
