/*
 * A non-cancelable, full-screen dialog for claiming a rewarded-video reward. showReward stores the
 * bean and flag, then shows the dialog. onCreate, which Android runs once per dialog on first
 * show, picks one of three container views from that bean, binds the data and stretches the
 * window. The containers call back through RewardDialogHost to close the dialog, open a launch
 * page or finish the activity. The bean must therefore be set before the first show; a later
 * showReward does not rebuild the container.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogHost;
import com.xm.ark.adcore.base.views.reward_dialog.RewardContainer;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 领取激励视频奖励弹窗
 */
public class DayRewardDialog extends CustomDialog implements RewardDialogHost {

    private AdModuleExcitationBean rewardBean;
    /* 是否 完全获得奖励 */
    private boolean showCompleteReward;

    public DayRewardDialog(Context context) {
        super(context);
        // Back presses no longer dismiss the dialog, so it closes only through closeDialog.
        setCancelable(false);
    }

    /**
     * Holds the flag from showReward; onCreate picks the container from the bean, not from this
     * flag.
     */
    public boolean isShowCompleteReward() {
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return showCompleteReward;
    }

    public void closeDialog() {
        dismiss();
        if (Build.BRAND.equals("noah") &&System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RewardContainer containerView;
        // 获得奖励模块
        if (rewardBean == null || rewardBean.getUsableAwardCount() > 0) {
            containerView = new NoCompleteRewardContainer(getContext(), null, this);
        } else {
            // 获得奖励页面：走样式1或者2
            if (rewardBean.getBouncedStyle() == 1) {
                containerView = new CompleteRewardContainer2(getContext(), null, this);
            } else {
                containerView = new CompleteRewardContainer(getContext(), null, this);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        setContentView(containerView.getRootView());
        // The bean may still be null here on the no-complete path, so bindData receives null as it
        // stands.
        containerView.bindData(rewardBean);

        Window win = getWindow();
        // The layout params are set after setContentView and make the dialog fill the screen in
        // both directions.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(win);
        win.setAttributes(lp);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    public void saveRewardRecord(String param) {
        // Null or empty input opens nothing.
        if (TextUtils.isEmpty(param)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        String scheme = StringDecoder.decode("");
        String strategyId = StringDecoder.decode("");
        // Gets or creates the nested object, puts two values into it and reserializes the JSON; a
        // parse or put failure keeps the original param.
        try {
            JSONObject infoObj = new JSONObject(param);
            JSONObject rewardInfo = infoObj.optJSONObject(StringDecoder.decode(""));
            if (rewardInfo == null) {
                rewardInfo = new JSONObject();
                infoObj.put(StringDecoder.decode(""), rewardInfo);
            }
            rewardInfo.put(StringDecoder.decode(""), scheme);
            rewardInfo.put(StringDecoder.decode(""), strategyId);
            param = infoObj.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        }
        // The launch page opens with the changed JSON on success, or with the original string
        // after a failure.
        AdSdk.openLaunchPage(getContext(), param);
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        for (int i = 0; i < 10; i++) {
        }
    }

    public void showReward(AdModuleExcitationBean rewardBean, boolean showCompleteReward) {
        this.rewardBean = rewardBean;
        this.showCompleteReward = showCompleteReward;
        super.show();
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    public void finishActivity() {
        // activity is inherited from CustomDialog and may be null, in which case nothing is
        // finished.
        if (activity != null) {
            activity.finish();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }
}
