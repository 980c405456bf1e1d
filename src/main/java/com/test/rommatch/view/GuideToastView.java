/*
 * Inflates a permission-guide panel holding three alternative sub-layouts (normal, vivo and hw)
 * and fills it with the app's name, icon and a permission name. setVivoMode shows the normal or
 * the vivo layout and resets the step counter. showNextStep switches to the hw layout and flips
 * between its group1 and group2 on each call. The first call after construction or a reset also
 * fills in tip texts, app info and the four switches. Every public method returns this, so calls
 * can be chained.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.AutoPermissionManager;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;

public class GuideToastView extends FrameLayout {
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTipsView;
    private TextView appNameView;
    private TextView permissionNameTipsView;
    private TextView permissionNameView;
    private TextView contentView;
    /**
     * These three sub-layouts are toggled by setVivoMode and showNextStep, and each of those
     * methods leaves exactly one of them visible.
     */
    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private int step = 0;  // 步骤 0：初始化  1：当前显示group2，下次显示group1  2：当前显示group1，下次显示group2

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here. The layout is inflated with attachToRoot true, so
     * the findViewById calls below find its children on this view.
     */
    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
                .inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentView = (TextView) findViewById(R.id.content);

        logoView = (ImageView) findViewById(R.id.logo);
        logoTipsView = (ImageView) findViewById(R.id.logo_tips);

        appNameTipsView = (TextView) findViewById(R.id.appNameTips);
        appNameView = (TextView) findViewById(R.id.appName);
        permissionNameTipsView = (TextView) findViewById(R.id.permissionNameTips);
        permissionNameView = (TextView) findViewById(R.id.permissionName);

        // The app name is looked up once and fills both the tip text and the plain name view.
        String app_name = AppInfoUtils.getAppName(context, context.getPackageName());

        appNameTipsView.setText(StringDecoder.decode("") + app_name + StringDecoder.decode(""));
        appNameView.setText(app_name);

    }

    /**
     * Always shows the hw layout. Which of its two groups appears, and whether setup runs, depends
     * on step.
     */
    public GuideToastView showNextStep() {
        normalLayout.setVisibility(View.GONE);
        vivoLayout.setVisibility(View.GONE);
        hwLayout.setVisibility(View.VISIBLE);
        // Step 0 covers both a fresh view and one reset by setVivoMode. Only this branch fills the
        // texts and switches, so that setup is redone after each reset.
        if (step == 0) {
            String name = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());
            Drawable drawable = AppInfoUtils.getAppIcon(getContext(), getContext().getPackageName());

            TextView tips_tv1 = (TextView) findViewById(R.id.tips_tv1);
            String tipsText = StringDecoder.decode("") + name + StringDecoder.decode("");

            // The coloured range starts one character after the first marker and stops before the
            // second. With markers at 3 and 10, characters 4 to 9 are coloured. If either marker
            // is missing, the text is shown without colour.
            int start = tipsText.indexOf(StringDecoder.decode(""));
            int end = tipsText.indexOf(StringDecoder.decode(""));
            if(start >= 0 && end >= 0) {
                SpannableString spannableString = new SpannableString(tipsText);
                // The highlight colour is chosen per ROM type through the permission manager
                // singleton.
                spannableString.setSpan(new ForegroundColorSpan(AdSwitch.getRomColor(AutoPermissionManager.getInstance().getRomType())), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tips_tv1.setText(spannableString);
            } else {
                tips_tv1.setText(tipsText);
            }

            TextView tips_tv2 = (TextView) findViewById(R.id.tips_tv2);
            String switchTips = StringDecoder.decode("");
            SpannableString spannableString = new SpannableString(switchTips);
            // The fixed range 8 to 9 colours only the character at index 8. The decoded text must
            // be at least 9 characters long, or setSpan throws IndexOutOfBoundsException.
            spannableString.setSpan(new ForegroundColorSpan(AdSwitch.getRomColor(AutoPermissionManager.getInstance().getRomType())), 8,9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tips_tv2.setText(spannableString);

            TextView text = (TextView) findViewById(R.id.tv_app_name);
            ImageView icon = (ImageView) findViewById(R.id.iv_app_icon);
            text.setText(name);
            icon.setImageDrawable(drawable);


            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);

            ((Switch) findViewById(R.id.switch_btn_1)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

            // After setup, group1 is shown and step becomes 2, so the next call shows group2.
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            step = 2;
        } else if (step == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            step = 2;
        } else if (step == 2) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.VISIBLE);
            step = 1;
        }
        return this;
    }

    /**
     * Resetting step to 0 makes the next showNextStep run the full setup again. The hw layout is
     * hidden so only the chosen layout stays visible.
     */
    public GuideToastView setVivoMode(boolean isVivo) {
        step = 0;
        hwLayout.setVisibility(View.GONE);
        if (isVivo) {
            normalLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            vivoLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The same drawable is placed in both the main logo and the tips logo.
     */
    public GuideToastView setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoTipsView.setImageDrawable(drawable);
        return this;
    }

    /**
     * The content is shown as given in one view and wrapped between decoded texts in the tips
     * view. String concatenation calls toString on it, so any spans it carries appear only in
     * permissionNameView.
     */
    public GuideToastView setContent(CharSequence content) {
        contentView.setText(content);
        permissionNameTipsView.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        permissionNameView.setText(content);
        return this;
    }
}
