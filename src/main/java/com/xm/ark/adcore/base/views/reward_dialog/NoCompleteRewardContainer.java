/*
 * A not-yet-complete reward panel shows the user's play count and award so far, the remaining
 * count, their coins, a progress bar and the module title, with continue-play and close buttons.
 * The base constructor inflates the layout, and this constructor wires the views. bindData stores
 * the bean, even when it is null, and fills the views from it. onClick closes the DayRewardDialog
 * host and, for continue-play, reports the module name to StatisticsManager when a bean is bound.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;

public class NoCompleteRewardContainer extends RewardContainer implements View.OnClickListener {
    private final TextView remainingTimeText;
    private final TextView totalCoinText;
    private final TextView titleText;
    private TextView playTimeText;
    private DayRewardProgressBar progressBar;
    private AdModuleExcitationBean bean;

    public NoCompleteRewardContainer(Context context, ViewGroup rootView, RewardDialogHost host) {
        // The layout is inflated by the base constructor, so the lookups below can find their
        // views.
        super(context, null, host);

        playTimeText = findViewById(R.id.play_time_tv);
        progressBar = findViewById(R.id.reward_progress);
        remainingTimeText = findViewById(R.id.remaing_time_tv);
        totalCoinText = findViewById(R.id.total_coin_tv);

        titleText = findViewById(R.id.title);
        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // The bean is stored before the null check, so binding null clears it and the
        // continue-play report is then skipped.
        this.bean = bean;
        int i = 0;
        if (bean == null) {
            for (; i < 10; i++) {}
            return;
        }
        if (playTimeText != null) {
            // The formatted text is parsed as HTML so markup in the format string is rendered.
            // Locale.CHINESE fixes number formatting, and the arguments run action, award count,
            // total award, unit.
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.StringResolver(""), bean.getModuleAction(), bean.getTotalAwardCount(), bean.getTotalAward(), PlaceholderTextHelper.resolveRewardUnit())));
        }
        if (remainingTimeText != null) {
            // The remaining count is also rendered as HTML from its format.
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.StringResolver(""), bean.getUsableAwardCount())));
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.StringResolver(""), PlaceholderTextHelper.resolveRewardUnit(), bean.getUserCoin()));
        }
        if (progressBar != null) {
            // The progress bar gets the total award and today's award, in that order.
            progressBar.setAwardProgress(bean.getTotalAward(), bean.getTodayAward());
        }
        // Unlike the views above, the title is not null-checked.
        titleText.setText(String.format(StringDecoder.StringResolver(""), bean.getModuleName()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_play_btn) {
            // Closing and reporting are checked separately, so the report is sent even when there
            // is no host.
            if (dialog != null) {
                ((DayRewardDialog) dialog).closeDialog();
            }
            if (bean != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecoder.StringResolver(""), bean.getModuleName());
                map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
                map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
                map.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
                StatisticsManager.getInstance(v.getContext()).reportMap(StringDecoder.StringResolver(""), map);
            }
        } else if (id == R.id.close_btn) {
            // The host must be a DayRewardDialog for this cast to succeed.
            if (dialog != null) {
                ((DayRewardDialog) dialog).closeDialog();
            }
        }
        // Tracking runs for every click, after either branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
