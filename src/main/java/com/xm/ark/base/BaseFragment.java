/*
 * Base fragment that defers building its content. onCreateView returns an empty FrameLayout, and
 * the real layout is inflated into it only after both onCreateView and onActivityCreated have run.
 * That happens in onActivityCreated if getUserVisibleHint is true, otherwise on the next
 * setUserVisibleHint call. Inflation, initView, initData and a page-show statistics event then run
 * once, guarded by mIsInitData. The class also manages a lazily created loading dialog and
 * forwards lifecycle events to the Sensors Analytics tracker.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.DialogUtils;

/**
 * fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The root is kept across onCreateView calls, so a re-created view reuses the same container
     * and its content.
     */
    protected ViewGroup mRootView;
    protected boolean mIsCreateView;
    protected boolean mIsActivityCreated;
    protected boolean mIsInitData;
    protected Dialog loadingDialog;
    private String mName;
    private String mEnterFrom;
    /**
     * Fragment是否已执行onDestroy
     */
    private boolean mIsDestroy = false;

    /**
     * 延迟初始化
     */
    private void delayInflater() {
        // Does nothing before onCreateView. Otherwise it clears the root before inflating
        // getLayoutId into it, so a repeat call does not duplicate content; attachToRoot true adds
        // the inflated views directly to the root.
        if (mRootView != null) {
            mRootView.removeAllViews();
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        // Searches only inside the root and returns null before onCreateView or when the id is
        // absent. The cast is unchecked, so asking for the wrong view type fails with
        // ClassCastException in the caller.
        return mRootView != null ? (T) mRootView.findViewById(id) : null;
    }

    protected abstract int getLayoutId();

    public String getTabName() {
        return mName;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected abstract void initData();

    protected abstract void initView();

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // This branch covers a fragment that is already visible when its activity is created, such
        // as one shown directly rather than paged in.
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            statisticsPageShow();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is created once. It prefers the inflater's context and falls back to the
        // application from the scene-ad service when the inflater is null.
        if (mRootView == null) {
            Context contextTemp = (inflater != null) ? inflater.getContext() : ModuleService.getService(IModuleSceneAdService.class).getApplication();
            mRootView = new FrameLayout(contextTemp);
        }
        mIsCreateView = true;
        return mRootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroy() {
        // Set before super, so showLoadingDialog refuses to show anything from the moment
        // destruction begins.
        mIsDestroy = true;
        super.onDestroy();
    }

    public BaseFragment setEnterFrom(String enterFrom) {
        mEnterFrom = enterFrom;
        return this;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This branch covers a fragment whose hint arrives after its view and activity exist, as
        // in a pager. mIsInitData makes the setup run only once whichever path reaches it first.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            statisticsPageShow();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void showLoadingDialog() {
        if (mIsDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void statisticsPageShow() {
        // Subclasses opt in by overriding getStatisticsPageName, and the default null sends
        // nothing. An enter-from value set through setEnterFrom is staged with StatisticsManager
        // before the event is uploaded.
        if (!TextUtils.isEmpty(getStatisticsPageName())) {
            if (!TextUtils.isEmpty(mEnterFrom)) {
                StatisticsManager.setPendingValue(mEnterFrom);
            }
            StatisticsManager.getInstance(getContext()).uploadEvent(getStatisticsPageName());
        }
    }

    protected String getStatisticsPageName() {
        return null;
    }
}
