/*
 * Two Android reward-dialog panels are built here: one shows the day's total award, the user's
 * coins and a recommendation banner, and the other reacts to its continue, earn-more, banner and
 * close buttons. The base constructor inflates the layout from getLayoutId, and this constructor
 * then looks up the views and registers itself as their click listener. bindData keeps the bean,
 * which onClick and openRecommend later read to build a statistics map. That map goes to
 * StatisticsManager after the host dialog, cast to DayRewardDialog, is closed.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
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

public class CompleteRewardContainer extends RewardContainer implements View.OnClickListener {
    private final TextView totalAwardCoinText;
    private final TextView totalCoinText;
    private final ImageView bannerImage;
    private final TextView titleText;

    /**
     * Last non-null bean passed to bindData; the click handlers read it for reporting and it stays
     * null until a bean is bound.
     */
    private AdModuleExcitationBean bean;

    public CompleteRewardContainer(Context context, ViewGroup rootView, RewardDialogHost host) {
        // The base constructor has already inflated the layout by the time this returns, so the
        // findViewById calls below resolve against it; a null container means the view is inflated
        // detached.
        super(context, null, host);

        totalAwardCoinText = findViewById(R.id.total_award_coin_tv);
        totalCoinText = findViewById(R.id.total_coin_tv);
        bannerImage = findViewById(R.id.banner);
        // The banner and the three buttons all route to onClick, which tells them apart by view
        // id.
        bannerImage.setOnClickListener(this);
        findViewById(R.id.continue_btn).setOnClickListener(this);
        findViewById(R.id.earn_more_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        titleText = findViewById(R.id.title);
    }

    @Override
    int getLayoutId() {
        for (int i = 0; i < 10; i++) {}
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean returns early and leaves the previous bean and texts in place.
        if (bean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        this.bean = bean;
        if (totalAwardCoinText != null) {
            // The total award is passed before the reward unit, while the coin line below passes
            // the unit first, so each format string must expect its own argument order.
            totalAwardCoinText.setText(String.format(StringDecoder.StringResolver(""), bean.getTotalAward(), PlaceholderTextHelper.resolveRewardUnit()));
        }
        if (bannerImage != null) {
            // The banner URL goes straight to the shared ImageLoader with the default display
            // options.
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.StringResolver(""), PlaceholderTextHelper.resolveRewardUnit(), bean.getUserCoin()));
        }
        titleText.setText(String.format(StringDecoder.StringResolver(""),this.bean != null ? this.bean.getModuleName() : ""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {
            // With no host, nothing happens here: no close and no report.
            if (dialog != null) {
                ((DayRewardDialog) dialog).closeDialog();
                if (this.bean != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(StringDecoder.StringResolver(""), this.bean.getModuleName());
                    map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
                    // The value of this entry depends on whether the host is in its
                    // complete-reward state.
                    map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(((DayRewardDialog) dialog).isShowCompleteReward() ? "" : ""));
                    map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
                    StatisticsManager.getInstance(v.getContext()).reportMap(StringDecoder.StringResolver(""), map);
                }
            }
        } else if (id == R.id.earn_more_btn ) {
            // Earn-more and banner clicks take the same path and differ only in the action value
            // that openRecommend puts in the report.
            openRecommend(v.getContext(), StringDecoder.StringResolver(""));
        } else if (id == R.id.banner) {
            openRecommend(v.getContext(), StringDecoder.StringResolver(""));
        } else if (id == R.id.close_btn) {
            //关闭
            if (dialog != null) {
                ((DayRewardDialog) dialog).closeDialog();
            }
        }
        // This runs for every click, including ids matched by no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Saves the recommend protocol only when it is non-empty, then closes the dialog and finishes
     * the activity before reporting. The report adds the action and the recommended module's name,
     * and nothing happens when there is no host.
     */
    private void openRecommend(Context context, String action) {
        if (this.dialog != null) {
            if (this.bean != null && !TextUtils.isEmpty(this.bean.getRecommendProtocol())) {
                ((DayRewardDialog) dialog).saveRewardRecord(this.bean.getRecommendProtocol());
            }
            ((DayRewardDialog) dialog).closeDialog();
            ((DayRewardDialog) dialog).finishActivity();
            if (this.bean != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecoder.StringResolver(""), this.bean.getModuleName());
                map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
                map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(((DayRewardDialog) dialog).isShowCompleteReward() ? "" : ""));
                map.put(StringDecoder.StringResolver(""), action);
                map.put(StringDecoder.StringResolver(""), this.bean.getRecommendModuleName());
                // The context comes from the clicked view, so the report does not depend on the
                // dialog still being open.
                StatisticsManager.getInstance(context).reportMap(StringDecoder.StringResolver(""), map);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
