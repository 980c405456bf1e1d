/*
 * A second completed-reward panel for the same dialog host has only a close button and a clickable
 * recommendation image. bindData fills the title, coin and today-award lines, either from
 * formatted bean values or from two one-shot custom text lines, which it then clears. Clicking the
 * image saves the recommend protocol, closes the dialog and reports the click, this time with the
 * quit banner's name. Unlike the first complete panel, it does not finish the activity.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;

public class CompleteRewardContainer2 extends RewardContainer implements View.OnClickListener {

    private final ImageView recImage;
    private final TextView titleText;
    private final TextView myCoinText;
    private final TextView todayRewardText;

    /**
     * Set only by a non-null bindData argument and read by openRecommend for the protocol and the
     * report fields.
     */
    private AdModuleExcitationBean bean;

    public CompleteRewardContainer2(Context context, ViewGroup rootView, RewardDialogHost host) {
        // Inflation happens in the base constructor, so the views below already exist when they
        // are looked up.
        super(context, null, host);
        titleText = findViewById(R.id.title);
        myCoinText = findViewById(R.id.my_coin);
        todayRewardText = findViewById(R.id.today_reward);
        findViewById(R.id.close_btn).setOnClickListener(this);
        recImage = findViewById(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        int i = 0;
        // A null bean leaves the stored bean and the displayed texts unchanged.
        if (bean == null) {
            for (; i < 10; i++) {}
            return;
        }
        this.bean = bean;
        titleText.setText(String.format(StringDecoder.StringResolver(""), bean.getModuleName()));
        // An empty first custom line selects the formatted coin and award texts; otherwise the
        // custom lines replace them and the coin line turns white.
        if(TextUtils.isEmpty(this.bean.getTextLine1())){
            myCoinText.setText(String.format(StringDecoder.StringResolver(""), PlaceholderTextHelper.resolveRewardUnit(), bean.getUserCoin()));
            todayRewardText.setText(String.format(StringDecoder.StringResolver(""),bean.getTotalAward(),PlaceholderTextHelper.resolveRewardUnit()));
        }else{
            myCoinText.setText(this.bean.getTextLine1());
            myCoinText.setTextColor(Color.WHITE);
            // If only the first custom line is set, today's reward text keeps whatever it showed
            // before.
            if(!TextUtils.isEmpty(this.bean.getTextLine2())){
                todayRewardText.setText(this.bean.getTextLine2());
            }
            // 用完就清空了
            this.bean.setTextLine1("");
            // Clearing both lines makes them single-use. For example, binding a bean whose first
            // line is "A" shows "A", and binding that same bean again shows the formatted coin
            // text, because the line is now empty.
            this.bean.setTextLine2("");

        }
        // With an empty URL the image view is left as it was, showing the layout default or an
        // earlier image.
        if(!TextUtils.isEmpty(bean.getQuitBannerImgUrl())){
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
        for (; i < 10; i++) {}
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            //关闭
            if (dialog != null) {
                ((DayRewardDialog) dialog).closeDialog();
            }
        } else if (id == R.id.rec_img) {
            openRecommend(v.getContext(), StringDecoder.StringResolver(""));
        }
        // Every click passes through this tracking call, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Like the first complete panel, this saves a non-empty protocol and closes the dialog before
     * reporting, but it leaves the activity open. It adds the quit banner name as one more report
     * entry.
     */
    private void openRecommend(Context context, String action) {
        if (this.dialog != null) {
            if (this.bean != null && !TextUtils.isEmpty(this.bean.getRecommendProtocol())) {
                ((DayRewardDialog) dialog).saveRewardRecord(this.bean.getRecommendProtocol());
            }
            ((DayRewardDialog) dialog).closeDialog();
            if (this.bean != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecoder.StringResolver(""), this.bean.getModuleName());
                map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
                map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(((DayRewardDialog) dialog).isShowCompleteReward() ? "" : ""));
                map.put(StringDecoder.StringResolver(""), action);
                map.put(StringDecoder.StringResolver(""), this.bean.getRecommendModuleName());
                map.put(StringDecoder.StringResolver(""), this.bean.getQuitBannerImgName());
                StatisticsManager.getInstance(context).reportMap(StringDecoder.StringResolver(""), map);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
