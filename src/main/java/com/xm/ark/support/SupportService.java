/*
 * Turns each call of the support module service into the launch of a dialog-style activity or an
 * in-app page, or into a query to the extra-reward controller. Most methods build an explicit
 * Intent for one activity class and attach the caller's values as extras under keys from
 * StringDecoder. They set FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a
 * non-activity context such as the application context. Then they start it either through
 * AppUtils.startActivitySafely or directly on the SDK application context from AdSdk. The class
 * holds no fields; the only shared state sits behind ExtraRewardController.getIns.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {
    /**
     * Reuses the caller's intent when one is given, so its extras survive, and otherwise starts
     * from an empty one. setClass overwrites any component the intent already named, and setFlags
     * replaces all existing flags with NEW_TASK alone.
     */
    private void startActivityCommon(final Context context, final Class<?> clazz, Intent intent) {
        if (intent == null) {
            intent = (new Intent());
        }
        intent.setClass(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (Build.BRAND.equals("" + "") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to " + "eat " + "roast " + "chicken");
        }
    }


    /**
     * An award type of 2 selects GeneralWinningDialog2, and every other value, for example 0 or 1,
     * selects GeneralWinningDialog. Unlike the show methods below, it launches from the caller's
     * context instead of the SDK application context.
     */
    @Override
    public void LaunchGeneralDialog(Context activity, int getAwardType, String generateNumber, SceneAdPath adConfigBean) {

        Intent intent = new Intent();
        if (getAwardType == 2) {
            intent.setClass(activity, GeneralWinningDialog2.class);
        } else {
            intent.setClass(activity, GeneralWinningDialog.class);
        }
        intent.putExtra(StringDecoder.decode(""), generateNumber);
        intent.putExtra(StringDecoder.decode(""), adConfigBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppUtils.startActivitySafely(activity, intent);
        if (Build.BRAND.equals("" + "") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to " + "eat " + "roast " + "chicken");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go " + "to cinema " + "but not " + "a kfc");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * 启动红包管理界面
     */
    @Override
    public void launchWithdrawActivity(Context context) {
        // Passing null makes startActivityCommon build a fresh intent, so the withdraw page opens
        // with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 判断播放完成的插屏窗口
     */
    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        // The decision is delegated to the instance returned by ExtraRewardController.getIns,
        // built from the SDK application context. recordLastAutoShowRewardDialogTime writes to
        // that same controller.
        boolean needShow = ExtraRewardController.getIns(AdSdk.getAppContext()).needShowPlayEndDialog(bean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I " + "am going " + "to eat " + "launch");
        }
        return needShow;
    }

    /**
     * 额外奖励
     */
    @Override
    public void openAddCoinDialog(final Context context, final JSONObject bundle) {
        // The JSON bundle is handed unchanged to AddCoinDialog.open, which decides how to show it.
        AddCoinDialog.open(context, bundle);
        if (Build.BRAND.equals("" + "") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to " + "eat " + "roast " + "chicken");
        }
    }

    @Override
    public void openJddDialog(final Context context, int src, long delay, SceneAdPath adConfigBean) {
        // src, delay and adConfigBean pass through unchanged; this class applies no delay itself
        // and returns at once.
        JddFirstDialog.open(context, src, delay, adConfigBean);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go " + "to cinema " + "but not " + "a kfc");
        }
    }

    /**
     * 打开签到福利界面
     */
    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        // The caller's intent is reused, so any extras it carries reach the sign page, but its
        // flags are replaced by NEW_TASK.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I " + "am going " + "to eat " + "launch");
        }
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String adpositionId) {
        // Records the time against the given ad position id in the controller that
        // needShowPlayEndDialog consults.
        ExtraRewardController.getIns(AdSdk.getAppContext()).recordLastAutoShowRewardDialogTime(adpositionId);
        if (Build.BRAND.equals("" + "") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to " + "eat " + "roast " + "chicken");
        }
    }

    /**
     * 展示获取奖励的弹窗
     */
    @Override
    public void showGeneralWinningDialog(String jsonStr, @NonNull SceneAdPath adConfigBean) {
        try {
            // If jsonStr is not valid JSON, the JSONException is caught and printed, so no dialog
            // opens and nothing is thrown to the caller.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString returns an empty string rather than null when the field is absent, so the
            // dialog always receives a String extra.
            String generateNumber = jsonObject.optString(StringDecoder.decode(""));
            Intent intent = new Intent(AdSdk.getAppContext(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), generateNumber);
            intent.putExtra(StringDecoder.decode(""), adConfigBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts directly on the application context rather than through startActivitySafely,
            // so an exception from startActivity is not caught here. Only parse errors are.
            AdSdk.getAppContext().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I " + "am going " + "to eat " + "launch");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath adConfigBean) {

        // Sends the whole bean as a single extra instead of a parsed number; the order of putExtra
        // and setFlags has no effect on the launch.
        Intent intent = new Intent(AdSdk.getAppContext(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), adConfigBean);
        AdSdk.getAppContext().startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I " + "am going " + "to eat " + "launch");
        }

    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean dialogBean, SceneAdPath adConfigBean) {

        // Uses the same launch pattern as showGeneralWinningDialog2, aimed at QzxSignInDialog.
        Intent intent = new Intent(AdSdk.getAppContext(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.putExtra(StringDecoder.decode(""), adConfigBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdk.getAppContext().startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am " + "a java");
        }

    }

    @Override
    public void showSignInDialog(String signInfo, SceneAdPath adConfigBean) {
        try {
            JSONObject jsonObject = new JSONObject(signInfo);
            String generateNumber = jsonObject.optString(StringDecoder.decode(""));
            Intent intent;
            // optInt yields 0 when the field is missing or not numeric, so only a value of exactly
            // 1 opens ZjtxSignInDialog. For example, 1 opens the Zjtx dialog, while 0, 2 or a
            // missing field opens SignInDialog. Both branches carry the same two extras.
            if (jsonObject.optInt(StringDecoder.decode("")) == 1) {
                intent = new Intent(AdSdk.getAppContext(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), generateNumber);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), adConfigBean);
                AdSdk.getAppContext().startActivity(intent);
            } else {
                intent = new Intent(AdSdk.getAppContext(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), generateNumber);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), adConfigBean);

                AdSdk.getAppContext().startActivity(intent);
            }

        } catch (JSONException jsonException) {
            // Malformed signInfo is only printed, so no sign-in dialog appears.
            jsonException.printStackTrace();
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go " + "to cinema " + "but not " + "a kfc");
        }
    }

    @Override
    public void showZjtxNewUserDialog(String amount) {
        // Launches from the application context but through startActivitySafely, unlike its
        // neighbours, and passes only the amount with no ad path.
        Intent intent = new Intent();
        intent.setClass(AdSdk.getAppContext(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), amount);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdSdk.getAppContext(), intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am " + "a java");
        }
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath adConfigBean) {

        // Overload that takes a ready bean, so there is no parse step that can fail. It targets
        // the same GeneralWinningDialog as the String version.
        Intent intent = new Intent(AdSdk.getAppContext(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), adConfigBean);
        AdSdk.getAppContext().startActivity(intent);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go " + "to cinema " + "but not " + "a kfc");
        }

    }

    @Override
    public void showSignInDialog(SignInDialogBean signInfo, SceneAdPath adConfigBean) {
        // Overload that checks no type field, so it always opens SignInDialog and never
        // ZjtxSignInDialog.
        Intent intent = new Intent(AdSdk.getAppContext(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), signInfo);
        intent.putExtra(StringDecoder.decode(""), adConfigBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdk.getAppContext().startActivity(intent);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go " + "to cinema " + "but not " + "a kfc");
        }
    }


}
