package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/** The page that hosts the SDK's web view, as the page's JavaScript interface sees it. */
public interface IBaseWebViewContainer {
    Activity getActivity();

    void close();

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showRewardView(AdModuleExcitationBean rewardBean);

    void showExitRewardView(AdModuleExcitationBean rewardBean);

    void updateTipStatus(int flag);

    /** @param menuList the buttons of the title bar, as JSON */
    void setActionButtons(String menuList);

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();
}
