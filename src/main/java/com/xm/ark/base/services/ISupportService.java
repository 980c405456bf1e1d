/*
 * Contract of the support module. It opens the agreement, policy, withdraw and sign-in pages and
 * shows the winning, sign-in, coin and new-user dialogs, many of them tagged with the SceneAdPath
 * of the ad flow that led there.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/** The support module's pages and dialogs (sign-in, winning, withdraw, agreement). */
public interface ISupportService extends IModuleService {
    void LaunchGeneralDialog(Context context, int awardType, String content, SceneAdPath adPath);

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void launchWithdrawActivity(Context context);

    boolean needShowPlayEndDialog(AdModuleExcitationBean bean);

    void openAddCoinDialog(Context context, JSONObject bundle);

    void openJddDialog(Context context, int src, long delay, SceneAdPath adPath);

    void openSignFuliActivity(Context context, Intent intent);

    void recordLastAutoShowRewardDialogTime(String adPositionId);

    /**
     * These three winning-dialog methods require a non-null adPath. The first takes the dialog
     * data as JSON text, the other two as a GeneralWinningDialogBean.
     */
    void showGeneralWinningDialog(String jsonStr, @NonNull SceneAdPath adPath);

    void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath adPath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath adPath);

    void showQzxSignInDialog(QzxSignInDialogBean dialogBean, SceneAdPath adPath);

    /**
     * The sign-in info comes as text here and as a SignInDialogBean in the overload below.
     */
    void showSignInDialog(String signInfo, SceneAdPath adPath);

    void showSignInDialog(SignInDialogBean signInfo, SceneAdPath adPath);

    void showZjtxNewUserDialog(String amount);
}
