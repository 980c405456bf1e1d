/*
 * A full-screen confirmation dialog shown before leaving the reward flow. showExitTip stores the
 * bean and shows the dialog. onCreate fills the title, play count, reward total, progress bar and
 * remaining count from that bean and wires the three buttons. "Give up" dismisses the dialog and
 * finishes the activity, while "close" and "continue" only dismiss it. Each button reports a
 * statistics event with a click type and the number of awards already used.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * 领取激励视频奖励退出提示弹窗
 */
public class DayRewardExitTipDialog extends CustomDialog implements View.OnClickListener {

    private AdModuleExcitationBean rewardBean;
    /**
     * Kept from the constructor so that "give up" can finish the screen that opened the dialog.
     */
    private Activity activity;

    public DayRewardExitTipDialog(Activity context) {
        super(context, R.layout.scenesdk_day_reward_exit_tip_dialog);
        activity = context;
    }

    private void reportExitEvent(String clickType) {
        // Nothing is reported when no bean was given.
        if (rewardBean != null) {
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put(StringDecoder.decode(""), rewardBean.getModuleName());
            eventProperties.put(StringDecoder.decode(""), clickType);
            // Used awards are the total minus the usable count, e.g. 10 total with 3 usable
            // reports 7.
            eventProperties.put(StringDecoder.decode(""), rewardBean.getTotalAwardCount() - rewardBean.getUsableAwardCount());
            StatisticsManager.getInstance(getContext())
                    .reportMap(StringDecoder.decode(""), eventProperties);
        }
        if (Build.BRAND.equals("") &&System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.give_up_btn) {
            // The dialog is dismissed and the activity finished before the event is sent.
            dismiss();
            if (activity != null) {
                activity.finish();
            }
            reportExitEvent(StringDecoder.decode(""));
        } else if (viewId == R.id.close_btn || viewId == R.id.continue_play_btn) {
            dismiss();
            reportExitEvent(StringDecoder.decode(""));
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(win);
        win.setAttributes(lp);

        TextView titleTV = findViewById(R.id.title);
        TextView playTimeTV = findViewById(R.id.play_time_tv);
        TextView totalRewardTV = findViewById(R.id.total_reward);
        DayRewardProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView oddTimeTV = findViewById(R.id.remaing_time_tv);

        // Listeners are wired even when the bean is null, so the buttons still work on an empty
        // dialog.
        findViewById(R.id.give_up_btn).setOnClickListener(this);
        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        // With a null bean the texts and progress bar keep their layout defaults.
        if (rewardBean != null) {
            titleTV.setText(String.format(StringDecoder.decode(""),
                    rewardBean.getModuleName()));
            playTimeTV.setText(String.format(StringDecoder.decode(""), rewardBean.getModuleAction(),
                    rewardBean.getTotalAwardCount(), PlaceholderTextHelper.resolveRewardUnit()));
            totalRewardTV.setText(String.valueOf(rewardBean.getTotalAward()));
            progressBar.updateProgress(rewardBean.getTotalAward(), rewardBean.getTodayAward());
            oddTimeTV.setText(String.format(StringDecoder.decode(""), rewardBean.getUsableAwardCount()));
        }
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    public void showExitTip(AdModuleExcitationBean rewardBean) {
        // The bean is stored before show because onCreate reads it on the first show.
        this.rewardBean = rewardBean;
        super.show();
        for (int i = 0; i < 10; i++) {
        }
    }
}
