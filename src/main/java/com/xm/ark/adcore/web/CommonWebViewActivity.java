/*
 * Hosts a WebView for a URL passed in Intent extras, with an action bar, loading page, error view,
 * pull-to-refresh wrapper, progress bar and an optional task view that credits reading time.
 * onCreate reads the extras first, because they decide the layout; it then wires the views, the
 * JavaScript interfaces and the WebView clients, and ends by calling loadPage. loadPage shows the
 * loading page and arms a 30-second runnable on mainHandler. It then either POSTs a JSON body or
 * GETs the URL with a header map. EventBus events reach the page as JavaScript only while
 * pageMatched holds, and onWebNotifyEvent sets that flag by comparing the main interface's unique
 * flag. File-chooser callbacks are stored by the chooser methods and completed in onActivityResult
 * on a worker thread, while onDestroy tears down the WebView, handler, helpers and bus
 * registration.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.CloseTask;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.utils.common.CountDownStarter;
import com.xm.ark.adcore.utils.common.SoftInputResizer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.ImageFileUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdStringEvent;
import unnamed.ConfigRequester;
import unnamed.KeyValuePair;
import unnamed.PendingAdHolder;
import unnamed.ShowDateStore;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * 用于显示外链页
 */

public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileWebChromeClient.FileChooserListener {

    /**
     * Captured once when the instance is built; passed to UrlHandler.setupWebView and returned by
     * isDebug().
     */
    final boolean featureEnabled = AdSdk.isDebug();
    /**
     * Uses the runtime class, so a subclass gets its own simple name as tag.
     */
    final String tag = getClass().getSimpleName();
    /**
     * Constant 0 set in the static initializer; nothing in this class reads it.
     */
    public static final int DEFAULT_VALUE;

	static {
        DEFAULT_VALUE = 0;
    }

    protected CommonActionBar actionBar;
    protected String title;
    protected String url;
    ObservableWebView webView;
    private SoftInputResizer webViewHelper;
    /**
     * Read from the Intent; when true and not full screen, the action bar stays hidden and the
     * guide bar is shown.
     */
    protected boolean loadingPageVisible;
    /**
     * loadPage resets both flags to false; the back button and onBackPressed hand control to a
     * page script only when pageReady is true and pageLoaded is false, and dispatchBackEvent
     * reloads when pageLoaded is true.
     */
    boolean pageLoaded = false;
    boolean pageReady = false;
    boolean webErrorFlag = false;
    /**
     * Gates onWebMessageEvent; starts true and is recomputed by each onWebNotifyEvent with code 0.
     */
    private boolean pageMatched = true;
	/**
	 * When true, loadPage adds the common request header JSON to both the POST body and the GET
	 * header map.
	 */
	protected boolean includeCommonParams = true;
    /**
     * Chooses UrlHandler.postJson with the JSON body instead of a GET through loadUrl.
     */
    protected boolean postLoad;
    private CommonPageLoading loadingPage;
    private CommonErrorView errorView;
    private CommonPullToRefreshWebView pullRefreshView;
    protected String backPressHint;
    private ImageView closeButton;
    private ImageView backButton;
    TextView titleView;
    private IconImageView menuImage;
    /**
     * Posted 300 ms after progress reaches 100, and removed when a lower progress arrives first.
     */
    private Runnable hideProgressRunnable;
    /**
     * Re-posted 30000 ms after every loadPage, with any earlier copy removed first, so reloads
     * never stack timeouts.
     */
    Runnable loadTimeoutRunnable;
    Handler mainHandler;
    /**
     * Single-Uri chooser callback stored by openFileChooser; onActivityResult completes it with a
     * Uri or null.
     */
    private ValueCallback<Uri> filePathCallback;
    private SceneSdkBaseWebInterface jsInterface;
    protected String jsInterfaceClassName;
    private ActionBarButtonController actionButtonController;
    /**
     * Taken from PendingAdHolder at the end of onCreate; finish() invokes it after the activity
     * finishes.
     */
    private CloseTask adDataHolder;

    protected boolean backPressEnabled;
    protected boolean resumeOnPause;
    protected boolean fullScreen;

    protected boolean actionBarVisible;
    /**
     * Becomes true on the first finished page, so only later page finishes count as page changes
     * for the task view.
     */
    private boolean taskViewShown = false;
    private boolean taskViewEnabled = false;
    /**
     * Array chooser callback stored by onShowFileChooser; used only when filePathCallback is null.
     */
    private ValueCallback<Uri[]> fileCallbacks;
    private View closeTipView;
    private View energyTipView;
    WebTaskView taskView;
    ProgressBar progressBar;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;

    protected String extraParams;
    private SceneAdPath adPath;
    protected boolean reloadWhenLogin;

    private View guideBar;

    boolean loadStarted = false;

    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    /**
     * onCreate overwrites both colours from the Intent, possibly with null; a null or unparsable
     * value falls back to a fixed colour.
     */
    private String titleBarColor = StringDecoder.decode("");
    private String titleTextColor = StringDecoder.decode("");
    private boolean statusBarOpaque = true;
    private boolean darkBackIcon = true;
    /**
     * Elapsed-realtime stamp of the previous scroll callback; 0 until the first scroll.
     */
    private long lastScrollTime = 0;

    /**
     * Mode 1 hides the fake status bar view and makes the refresh wrapper and WebView transparent.
     */
    protected int statusBarMode;

    protected String extraString;

    protected boolean goBackOnBack;


    boolean isDebug() {
        return featureEnabled;
    }

    String getLogTag() {
        return tag;
    }

    /**
     * Repeats the field initializer values; onCreate later overwrites most of them from the
     * Intent.
     */
    public CommonWebViewActivity() {
        pageLoaded = false;
        pageReady = false;
        webErrorFlag = false;
        includeCommonParams = true;
        taskViewEnabled = false;
        taskViewShown = false;
        loadStarted = false;
        pageMatched = true;
        titleBarColor = StringDecoder.decode("");
        titleTextColor = StringDecoder.decode("");
        statusBarOpaque = true;
        darkBackIcon = true;
        lastScrollTime = 0;
    }

    final void hideActionBar() {
        StringDecoder.decode("");
        ViewUtils.hide(this.actionBar);
    }

    final void hideErrorView() {
        StringDecoder.decode("");
        ViewUtils.hide(this.errorView);
    }

    /**
     * Credits the task view with a fixed 500 ms on each call, whatever showTime holds; taskView is
     * only inflated in onCreate when the task view is enabled and was not shown today.
     */
    private void startTaskTimer(int showTime) {
        this.taskView.addElapsedTime(500L);
    }

    /**
     * Below 100 the bar is shown again and any pending hide is removed, so a new load that starts
     * within 300 ms keeps the bar visible. For example, a progress of 100 posts the hide, and a
     * progress of 20 arriving 100 ms later cancels it.
     */
    final void updateProgress(int newProgress) {
        this.progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            if (this.mainHandler != null && this.hideProgressRunnable != null) {
                this.mainHandler.postDelayed(this.hideProgressRunnable, 300L);
            }
        } else {
            if (this.mainHandler != null && this.loadTimeoutRunnable != null) {
                this.mainHandler.removeCallbacks(this.hideProgressRunnable);
            }

            ViewUtils.show(this.progressBar);
        }

    }

    /**
     * The close button shows only while the WebView has back history; once onDestroy has cleared
     * webView, nothing changes.
     */
    final void updateBackButtonVisibility() {
        if (this.webView == null) {
            return;
        }
        if (this.webView.canGoBack()) {
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.closeButton.setVisibility(View.GONE);
        }
    }

    final void showErrorView() {
        StringDecoder.decode("");
        ViewUtils.show(this.errorView);
    }

    final void showActionBar() {
        StringDecoder.decode("");
        ViewUtils.show(this.actionBar);
    }

    static void showWebView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.show(activity.webView);
    }

    /**
     * The first finished page only sets taskViewShown; each later one calls onPageChanged. For
     * example, page A finishing sets the flag, and page B finishing then triggers onPageChanged
     * once.
     */
    static void onPageFinished(CommonWebViewActivity activity, WebView webView, String url) {
        if (activity.taskViewEnabled && activity.taskView != null) {
            if (activity.taskViewShown) {
                activity.taskView.onPageChanged();
            }

            activity.taskViewShown = true;
        }

    }

    /**
     * Reloads through loadPage when pageLoaded is true; otherwise runs a page script.
     */
    final void dispatchBackEvent() {
        if (this.webView != null) {
            if (this.pageLoaded) {
                this.loadPage();
            } else {
                UrlHandler.evaluateJs(this.webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Delivering null tells the WebView the file choice was cancelled; exceptions are ignored and
     * the fields keep their references.
     */
    static void clearFileCallbacks(CommonWebViewActivity activity) {
        try {
            if (activity.filePathCallback != null) {
                activity.filePathCallback.onReceiveValue(null);
            }

            if (activity.fileCallbacks != null) {
                activity.fileCallbacks.onReceiveValue(null);
            }
        } catch (Exception ignored) {
        }

    }

    static void hideWebView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.hide(activity.webView);
    }

    final void showGuideBar() {
        StringDecoder.decode("");
        ViewUtils.show(this.guideBar);
    }

    /**
     * Despite its name, this hides the guide bar, while showGuideBar shows it.
     */
    public void showGuideBarView() {
        StringDecoder.decode("");
        ViewUtils.hide(this.guideBar);
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.hide(this.loadingPage);
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.show(this.loadingPage);
    }

    /**
     * Credits scroll time only for bursts: callbacks at most 100 ms apart add five times the gap.
     * A 40 ms gap adds 200 ms, while a 2 s gap adds nothing and only moves the stamp; the first
     * call sees a huge gap because lastScrollTime starts at 0.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        long now = SystemClock.elapsedRealtime();
        long timeInterval = now - this.lastScrollTime;
        if (timeInterval <= 100) {
            this.taskView.addElapsedTime(timeInterval * 5L);
        }

        this.lastScrollTime = now;
    }

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    protected void onCreate(Bundle icicle) {
        // All Intent extras are read before any view work, because fullScreen, statusBarMode,
        // colours and visibility flags steer the layout set-up below.
        super.onCreate(icicle);

        Intent intent = this.getIntent();
        // Each extra has its key and default shown in the call; a missing boolean keeps that
        // default, a missing string gives null.
        this.statusBarMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        this.title = intent.getStringExtra(StringDecoder.decode(""));
        this.url = intent.getStringExtra(StringDecoder.decode(""));
        this.includeCommonParams = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.postLoad = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.loadingPageVisible = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.backPressHint = intent.getStringExtra(StringDecoder.decode(""));
        this.backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.resumeOnPause = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.actionBarVisible = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.extraParams = intent.getStringExtra(StringDecoder.decode(""));
        this.goBackOnBack = intent.getBooleanExtra(StringDecoder.decode(""), false);
        intent.getStringExtra(StringDecoder.decode(""));
        this.extraString = intent.getStringExtra(StringDecoder.decode(""));
        this.jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        this.taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.titleBarColor = intent.getStringExtra(StringDecoder.decode(""));
        this.titleTextColor = intent.getStringExtra(StringDecoder.decode(""));
        this.darkBackIcon = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.statusBarOpaque = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.adPath = new SceneAdPath();
        // Entrance and source are copied into adPath only when the Intent has an extras bundle;
        // otherwise adPath stays freshly constructed.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String activityEntrance = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String activitySource = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            this.adPath.setActivityEntrance(activityEntrance);
            this.adPath.setActivitySource(activitySource);
        }

        // Registered before any view exists so the @Subscribe methods can receive events;
        // onDestroy unregisters as its last step.
        EventBusUtil.register(this);

        if (this.fullScreen) {
            // 1 is Window.FEATURE_NO_TITLE and 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // the feature request has to come before setContentView.
            this.requestWindowFeature(1);
            this.getWindow().setFlags(1024, 1024);
        }

        // The status bar is made translucent only when statusBarOpaque is false.
        StatusBarUtil.setTranslate(this, !this.statusBarOpaque);
        this.setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        if (statusBarMode == 1) {
            this.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }

        this.webViewHelper = new SoftInputResizer(this);
        // All delayed UI runnables run on the main looper through this handler, which onDestroy
        // clears and nulls.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loadTimeoutRunnable = new LoadFinishTask(this);
        this.hideProgressRunnable = new HideViewTask(this);
        this.actionBar = (CommonActionBar) this.findViewById(R.id.actionbar);
        View fakeStatusBar = this.findViewById(R.id.common_webview_fade_status);
        int mColor;
        try {
            // Color.parseColor throws for a null or unparsable string, and the catch then uses the
            // fixed fallback colour; the title text colour below follows the same rule.
            mColor = Color.parseColor(this.titleBarColor);
        } catch (Exception e) {
            mColor = Color.parseColor(StringDecoder.decode(""));
        }

        this.actionBar.setBackgroundColor(mColor);
        fakeStatusBar.setBackgroundColor(mColor);
        StatusBarUtil.setFadeStatusBarHeight(this.getApplicationContext(), fakeStatusBar);
        this.actionBar.setTitle(this.title);

        int color;
        try {
            color = Color.parseColor(this.titleTextColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }

        this.actionBar.getTitle().setTextColor(color);
        this.actionBar.getMenu().setTextColor(color);
        // Picks the black back icon for light bars and the white one otherwise.
        this.actionBar.getBackButton().setImageResource(this.darkBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        this.actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // While backPressEnabled and the page is ready but not yet loaded, a page script
                // handles the action-bar back; otherwise the activity finishes.
                if (CommonWebViewActivity.this.backPressEnabled && CommonWebViewActivity.this.webView != null && CommonWebViewActivity.this.pageReady && !CommonWebViewActivity.this.pageLoaded) {
                    UrlHandler.evaluateJs(CommonWebViewActivity.this.webView, StringDecoder.decode(""));
                } else {
                    CommonWebViewActivity.this.finish();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Steps back through WebView history and refreshes the close button; at the first page it
        // finishes the activity.
        this.backClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (CommonWebViewActivity.this.webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (CommonWebViewActivity.this.webView.canGoBack()) {
                    CommonWebViewActivity.this.webView.goBack();
                    CommonWebViewActivity.this.updateBackButtonVisibility();
                } else {
                    CommonWebViewActivity.this.finish();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        this.closeClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                CommonWebViewActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        this.guideBar = this.findViewById(R.id.webview_guide_bar);
        this.titleView = (TextView) this.findViewById(R.id.outter_webview_title);
        this.titleView.setText(this.title);
        this.backButton = (ImageView) this.findViewById(R.id.outter_webview_back_bt);
        this.backButton.setOnClickListener(this.backClickListener);
        this.closeButton = (ImageView) this.findViewById(R.id.outter_webview_close_bt);
        this.closeButton.setOnClickListener(this.closeClickListener);
        this.menuImage = (IconImageView) this.findViewById(R.id.menu_img);
        // The menu image gets a click listener with no action.
        this.menuImage.setOnClickListener(v -> {
        });
        // A non-empty title forces the action bar on, whatever the Intent said.
        if (!TextUtils.isEmpty(this.title)) {
            this.actionBarVisible = true;
        }

        // Full screen hides the action bar, guide bar and fake status bar. Otherwise the action
        // bar shows only when it is wanted and no loading page was requested, and the guide bar
        // shows only with the loading page.
        if (this.fullScreen) {
            this.hideActionBar();
            this.showGuideBarView();
            this.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (this.actionBarVisible && !this.loadingPageVisible) {
                this.showActionBar();
            } else {
                this.hideActionBar();
            }

            if (this.loadingPageVisible) {
                this.showGuideBar();
            } else {
                this.showGuideBarView();
            }
        }

        this.errorView = (CommonErrorView) this.findViewById(R.id.no_data_view);
        // The error view's refresh button reruns the whole loadPage sequence.
        this.errorView.setRefrshBtClickListner(new View.OnClickListener() {
            public void onClick(View v) {
                CommonWebViewActivity.this.loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.loadingPage = (CommonPageLoading) this.findViewById(R.id.page_loading);
        this.pullRefreshView = (CommonPullToRefreshWebView) this.findViewById(R.id.webView);
        // Pull-to-refresh starts disabled; enablePullToRefresh can turn it on later.
        this.enablePullToRefresh(false);
        this.pullRefreshView.setRefreshListener(new ActivityRefreshListener(this));
        this.webView = (ObservableWebView) this.pullRefreshView.getRefreshableView();
        if (this.statusBarMode == 1) {
            this.pullRefreshView.setBackgroundColor(Color.TRANSPARENT);
            this.webView.setBackgroundColor(Color.TRANSPARENT);
            this.webView.getBackground().setAlpha(0);
        }

        this.webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (this.webView != null) {
            // The main interface gets this activity as both context and container; loadPage does
            // nothing while it is null.
            this.jsInterface = new SceneSdkBaseWebInterface(this, this.webView, this);
            this.webView.setJavascriptInterface(this.jsInterface);
            // An optional extra interface is created by class name through its no-argument
            // constructor; any failure is swallowed and loading continues.
            if (!TextUtils.isEmpty(this.jsInterfaceClassName)) {
                try {
                    Class<?> cls = Class.forName(this.jsInterfaceClassName);
                    Object extraJsInterface = cls.newInstance();
                    this.webView.addJavascriptInterface(extraJsInterface);
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
            }

            // The pending pair's second element must be a class with a (Context, WebView,
            // IBaseWebViewContainer) constructor, and its first element is the JavaScript name it
            // is exposed under.
            Pair pendingPair = PendingAdHolder.getInstance().getPendingPair();
            if (pendingPair != null && pendingPair.second != null && pendingPair.first != null) {
                Class<?> cls = (Class<?>) pendingPair.second;

                try {
                    Constructor<?> constructor = cls.getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class);
                    BaseWebInterface extraJsInterface = (BaseWebInterface) constructor.newInstance(this, this.webView, this);
                    this.webView.addJavascriptInterface(extraJsInterface, (String) pendingPair.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The WebView is configured before the chrome and page clients are attached.
        UrlHandler.setupWebView(this.getApplicationContext(), this.webView, this.featureEnabled);
        ActivityWebChromeClient client = new ActivityWebChromeClient(this, this);
        this.webView.setWebChromeClient(client);
        this.webView.setWebViewClient(new CommonWebViewClient(this));
        this.progressBar = (ProgressBar) this.findViewById(R.id.common_webview_progressBar);
        this.bannerContainer = (ViewGroup) this.findViewById(R.id.fl_ad_container);
        this.nativeAdGroup = (ViewGroup) this.findViewById(R.id.native_ad_group);
        // The task view appears only when enabled and ShowDateStore reports it not shown today.
        // The stub is inflated once, scrolls credit time through WebViewCallback, and each click
        // on the WebView adds 1000 ms.
        if (this.taskViewEnabled && !ShowDateStore.isShownToday()) {
            if (this.taskView == null) {
                ViewStub taskViewStub = (ViewStub) this.findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
                this.taskView = (WebTaskView) taskViewStub.inflate();
                ((ObservableWebView) this.webView).setOnScrollChangedCallback(new WebViewCallback(this));
                ((ObservableWebView) this.webView).setCustomOncliclListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CommonWebViewActivity.this.taskView.addElapsedTime(1000L);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            this.taskView.setVisibility(View.VISIBLE);
            // Starts the countdown with a holder wrapping this activity.
            CountDownStarter.start(new ActivityHolder(this));
        }

        // The first load runs after the clients are attached, so its callbacks go through them.
        this.loadPage();
        ConfigRequester.getInstance(this.getApplicationContext()).request(StringDecoder.decode(""), new WebViewAdListener(this));
        // Read after the load has started; finish() invokes it.
        this.adDataHolder = PendingAdHolder.getInstance().getPendingAdData();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handleUserIdChangeEvent(AdStringEvent event) {
        if (event != null && this.webView != null) {
            throw new NullPointerException();
        }
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Needs both webView and jsInterface, or nothing happens apart from resetting loadStarted. It
     * resets the page flags, shows the loading page, ends any refresh animation, hides the error
     * view and re-arms the 30-second runnable. It then builds two header forms: a JSON object used
     * as the POST body and a string map used as GET headers.
     */
    protected void loadPage() {
        System.currentTimeMillis();
        this.loadStarted = false;
        if (this.webView != null && this.jsInterface != null) {
            this.pageReady = false;
            this.pageLoaded = false;
            this.showLoadingPage();
            this.onRefreshComplete();
            this.hideErrorView();
            if (!this.fullScreen && this.actionBarVisible) {
                this.showActionBar();
            }

            if (this.mainHandler != null && this.loadTimeoutRunnable != null) {
                this.mainHandler.removeCallbacks(this.loadTimeoutRunnable);
                this.mainHandler.postDelayed(this.loadTimeoutRunnable, 30000L);
            }

            HashMap<String, String> extraHeaders = new HashMap<>();

            try {
                JSONObject headers = new JSONObject();
                // The common header JSON gains the logout UI style before it is stored, both as an
                // object in the body and as its string in the header map; the request header is
                // built twice, once per form.
                if (this.includeCommonParams) {
                    JSONObject pHeadObj = NetSeverUtils.getPheadJson(this.getApplicationContext());
                    pHeadObj.put(StringDecoder.decode(""), AdSdk.getLogoutUiStyle().toString());
                    headers.put(StringDecoder.decode(""), pHeadObj);
                    extraHeaders.put(StringDecoder.decode(""), pHeadObj.toString());
                    headers.put(StringDecoder.decode(""), AdSdk.buildRequestHeader());
                    extraHeaders.put(StringDecoder.decode(""), AdSdk.buildRequestHeader().toString());
                    StringDecoder.decode("");
                    extraHeaders.get(StringDecoder.decode(""));
                }

                // extraParams must be a JSON object; its keys are merged only into the POST body,
                // and a key already present is overwritten. A parse error jumps to the catch, so
                // nothing loads.
                if (this.extraParams != null && !TextUtils.isEmpty(this.extraParams)) {
                    JSONObject extraObj = new JSONObject(this.extraParams);
                    Iterator iter = extraObj.keys();

                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        headers.put(key, extraObj.get(key));
                    }
                }

                // When postLoad is false, the header map is sent only if the body string is
                // non-empty and differs from a fixed comparison string; otherwise a plain GET is
                // made.
                if (this.postLoad) {
                    UrlHandler.postJson(this.webView, this.url, headers);
                } else {
                    String postData = headers.toString();
                    if (!TextUtils.isEmpty(postData) && !postData.equals(StringDecoder.decode(""))) {
                        this.webView.loadUrl(this.url, extraHeaders);
                        // Each load is mirrored to the click-tracking helper with the same
                        // arguments.
                        SensorsDataAutoTrackHelper.loadUrl2(this.webView, this.url, extraHeaders);
                    } else {
                        this.webView.loadUrl(this.url);
                        SensorsDataAutoTrackHelper.loadUrl2(this.webView, this.url);
                    }
                }

            } catch (Exception e) {
                // Any exception is only printed; the loading page stays up and the already-posted
                // timeout runnable still fires.
                e.printStackTrace();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onWebMessageEvent(WebMessageEvent event) {
        // Ignored while another page's flag has made pageMatched false, or when the WebView is
        // gone.
        if (!this.pageMatched || event == null || this.webView == null) {
            return;
        }

        switch (event.getWhat()) {
            case 0:
                KeyValuePair kv = event.getData();
                StringDecoder.decode("");
                kv.getValue();
                // Code 0 formats a script from the event's key and value and runs it in the page;
                // other codes do nothing.
                UrlHandler.evaluateJs(this.webView, UrlHandler.formatString(StringDecoder.decode(""), kv.getKey(), kv.getValue()));
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && this.webView != null) {
            switch (event.getWhat()) {
                case 0:
                    if (this.jsInterface != null && event.getData() != null) {
                        // pageMatched becomes true only when the event data equals this
                        // interface's unique flag; null data or a missing interface counts as a
                        // match.
                        this.pageMatched = this.jsInterface.getUniqueFlag().equals(event.getData());
                    } else {
                        this.pageMatched = true;
                    }

                    StringDecoder.decode("");
                    StringDecoder.decode("");
            }

        }
    }

    /**
     * @see android.app.Activity#onPause()
     */
    protected void onPause() {
        super.onPause();
        // A page script runs on pause only when resumeOnPause is set; onResume mirrors this.
        if (this.resumeOnPause) {
            UrlHandler.evaluateJs(this.webView, StringDecoder.decode(""));
        }

    }

    /**
     * @see android.app.Activity#onResume()
     */
    protected void onResume() {
        super.onResume();
        if (this.jsInterface != null) {
            // On every resume, this activity's unique flag is posted with code 0 through
            // UrlHandler.postEvent.
            UrlHandler.postEvent(0, this.jsInterface.getUniqueFlag());
        }

        if (this.resumeOnPause) {
            UrlHandler.evaluateJs(this.webView, StringDecoder.decode(""));
        }

    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    public void onDestroy() {
        // The WebView and interface are released first. The handler then drops both runnables and
        // all messages, so no delayed task touches the torn-down views, and the bus registration
        // goes last.
        super.onDestroy();
        if (this.webView != null) {
            UrlHandler.destroyWebView(this.webView);
            this.webView = null;
        }

        if (this.jsInterface != null) {
            this.jsInterface.destroy();
            this.jsInterface = null;
        }

        if (this.loadingPage != null) {
            this.loadingPage.clearAnimation();
            this.loadingPage = null;
        }

        if (this.errorView != null) {
            this.errorView.setRefrshBtClickListner((View.OnClickListener) null);
            this.errorView = null;
        }

        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacks(this.loadTimeoutRunnable);
            this.mainHandler.removeCallbacks(this.hideProgressRunnable);
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }

        this.loadTimeoutRunnable = null;
        if (this.webViewHelper != null) {
            this.webViewHelper.unregister();
            this.webViewHelper = null;
        }

        if (this.actionButtonController != null) {
            this.actionButtonController.destroy();
            this.actionButtonController = null;
        }

        if (this.adDataHolder != null) {
            this.adDataHolder = null;
        }

        EventBusUtil.unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // onDestroy also nulls webView, so whichever of the two runs first destroys the WebView
        // and the other skips it.
        if (this.webView != null) {
            UrlHandler.destroyWebView(this.webView);
            this.webView = null;
        }

        if (this.taskView != null) {
            this.taskView.release();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10000 (gallery) and 10001 (camera) with RESULT_OK (-1) take the
        // worker-thread path. Any other result with resultCode 0 (RESULT_CANCELED) sends null to
        // both callbacks, even for an unrelated request code; all other results are ignored.
        if (requestCode != 10000 && requestCode != 10001 || resultCode != -1) {
            if (resultCode == 0) {
                try {
                    if (this.filePathCallback != null) {
                        this.filePathCallback.onReceiveValue(null);
                    }

                    if (this.fileCallbacks != null) {
                        this.fileCallbacks.onReceiveValue(null);
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            // Image decoding and the MediaStore insert run off the main thread, and the chooser
            // callbacks are invoked from that worker thread; any exception is swallowed, leaving
            // the callbacks pending.
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                public void run() {
                    try {
                        String path = null;
                        if (requestCode == 10000) {
                            // For the gallery, the picked content Uri is resolved to a file path;
                            // a result without data leaves path null.
                            if (data.getData() != null) {
                                path = ImageFileUtils.getPath(CommonWebViewActivity.this.getApplicationContext(), data.getData());
                            }
                        } else {
                            // For the camera, the path is the external storage directory joined
                            // with getCaptureFileName(); path stays null unless that names an
                            // existing regular file.
                            StringBuilder sb = new StringBuilder();
                            File cacheDir = Environment.getExternalStorageDirectory();
                            sb.append(cacheDir);
                            sb.append(CommonWebViewActivity.this.getCaptureFileName());
                            String imageUrl = sb.toString();
                            File file = new File(imageUrl);
                            if (file.exists() && file.isFile()) {
                                path = file.getPath();
                            }
                        }

                        Uri uri = null;
                        if (path != null) {
                            // Decoding is sampled toward at most 1280 by 1280 pixels to bound
                            // memory, and the result is inserted into MediaStore under a
                            // timestamped title.
                            int size = 1280;
                            Bitmap bitmap = null;
                            bitmap = ImageFileUtils.decodeSampledBitmap(path, size, size);
                            if (bitmap != null) {
                                ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteOutput);
                                String uriString = MediaStore.Images.Media.insertImage(CommonWebViewActivity.this.getContentResolver(), bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null);
                                uri = Uri.parse(uriString);
                            }
                        }

                        // Nothing to deliver when neither chooser is waiting.
                        if (CommonWebViewActivity.this.filePathCallback == null && CommonWebViewActivity.this.fileCallbacks == null) {
                            return;
                        }

                        // A failed decode or a missing file sends null to both callbacks. On
                        // success, only the single-Uri callback is served when it exists,
                        // otherwise the array one, and only the served field is cleared.
                        if (uri == null) {
                            if (CommonWebViewActivity.this.filePathCallback != null) {
                                CommonWebViewActivity.this.filePathCallback.onReceiveValue(null);
                            }

                            if (CommonWebViewActivity.this.fileCallbacks != null) {
                                CommonWebViewActivity.this.fileCallbacks.onReceiveValue(null);
                            }
                        } else if (CommonWebViewActivity.this.filePathCallback != null) {
                            CommonWebViewActivity.this.filePathCallback.onReceiveValue(uri);
                            CommonWebViewActivity.this.filePathCallback = null;
                        } else {
                            CommonWebViewActivity.this.fileCallbacks.onReceiveValue(new Uri[]{uri});
                            CommonWebViewActivity.this.fileCallbacks = null;
                        }
                    } catch (Exception ignored) {
                    }

                }
            });
        }

    }

    // 拍照文件名，目前为空
    private String getCaptureFileName() {
        return null;
    }

    @Override
    public void onRefreshComplete() {
        // loadPage calls this so a refresh started by the pull gesture ends when the new load
        // begins.
        if (this.pullRefreshView != null) {
            this.pullRefreshView.finishRefreshing();
        }

    }

    /**
     * Every finishing path, including close(), the buttons and the default back press, runs the
     * pending ad task after super.finish().
     */
    public void finish() {
        super.finish();
        if (this.adDataHolder != null) {
            this.adDataHolder.invoke();
        }

    }

    public void scheduleTaskTimer(int showTime) {
        this.startTaskTimer(showTime);
    }

    public void onBackPressed() {
        // Back goes to the page script first, then to WebView history when goBackOnBack is set,
        // and finally to the default behaviour, which finishes the activity.
        if (this.backPressEnabled && this.webView != null && this.pageReady && !this.pageLoaded) {
            UrlHandler.evaluateJs(this.webView, StringDecoder.decode(""));
        } else if (this.goBackOnBack && this.webView.canGoBack()) {
            this.webView.goBack();
            this.updateBackButtonVisibility();
        } else {
            if (this.backPressHint != null && !TextUtils.isEmpty(this.backPressHint.trim())) {
            }

            super.onBackPressed();
        }

    }

    public void reload() {
        this.loadPage();
    }

    /**
     * Triggers the wrapper's refresh, which reaches loadPage through the listener set in onCreate.
     */
    public void pullToRefresh() {
        if (this.pullRefreshView != null) {
            this.pullRefreshView.refresh();
        }

    }

    public void close() {
        this.finish();
    }

    public void showRewardView(AdModuleExcitationBean rewardBean) {
    }

    public void showLoadingDialog() {
    }

    public void hideLoadingDialog() {
    }

    public void showExitRewardView(AdModuleExcitationBean rewardBean) {
    }

    public void enableReloadWhenLogin(boolean enable) {
        this.reloadWhenLogin = enable;
    }

    public void enableOnBackPressed(boolean enable) {
        this.backPressEnabled = enable;
    }

    public void enableOnResumeOnPause(boolean enable) {
        this.resumeOnPause = enable;
    }

    /**
     * Has no effect before onCreate has found the refresh wrapper.
     */
    public void enablePullToRefresh(boolean enable) {
        if (this.pullRefreshView != null) {
            this.pullRefreshView.setPullToRefreshEnabled(enable);
        }

    }

    public void updateTipStatus(int flag) {
        // Codes 1 and 3 add the energy tip and close tip to the content view of the top activity,
        // which may be another activity. Codes 2 and 4 hide each tip, and any other code hides
        // both; a repeated 1 or 3 adds another view while the field keeps only the newest.
        switch (flag) {
            case 1:
                try {
                    Activity activity = AdSdk.getTopActivity();
                    View decorView = activity.findViewById(android.R.id.content);
                    if (decorView instanceof ViewGroup) {
                        this.energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, (ViewGroup) null);
                        // -2 is WRAP_CONTENT, so the energy tip takes only its own size.
                        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(-2, -2);
                        ((ViewGroup) decorView).addView(this.energyTipView, viewParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (this.energyTipView != null) {
                    this.energyTipView.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (this.closeTipView != null) {
                    this.closeTipView.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    Activity activity = ActivityUtils.getTopActivity();
                    View decorView = activity.findViewById(android.R.id.content);
                    if (decorView instanceof ViewGroup) {
                        this.closeTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, (ViewGroup) null);
                        View.OnClickListener hideTipListener = new View.OnClickListener() {
                            public void onClick(View v) {
                                if (CommonWebViewActivity.this.closeTipView != null) {
                                    CommonWebViewActivity.this.closeTipView.setVisibility(View.GONE);
                                }

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        };
                        this.closeTipView.setOnClickListener(hideTipListener);
                        // -1 is MATCH_PARENT, so the close tip covers the whole content area, and
                        // tapping it hides it.
                        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(-1, -1);
                        ((ViewGroup) decorView).addView(this.closeTipView, viewParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (this.energyTipView != null) {
                    this.energyTipView.setVisibility(View.GONE);
                }

                if (this.closeTipView != null) {
                    this.closeTipView.setVisibility(View.GONE);
                }
        }

    }

    /**
     * Ignored once the activity is destroyed. The controller is created once and reused, the JSON
     * menu list is parsed with fastjson, and the buttons are placed in the action bar's menu
     * container with the WebView passed along.
     */
    public void setActionButtons(String menuList) {
        if (this.isDestroyed()) {
        } else {
            if (this.actionButtonController == null) {
                this.actionButtonController = new ActionBarButtonController(this.getApplicationContext());
            }

            ActionBarButtonList buttonList = (ActionBarButtonList) JSON.parseObject(menuList, ActionBarButtonList.class);
            this.actionButtonController.setButtons(buttonList, this.actionBar.getMenuContainer(), this.webView);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Only stores the callback; onActivityResult or clearFileCallbacks later completes it.
        filePathCallback = uploadMsg;
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> uploadMsgs) {
        fileCallbacks = uploadMsgs;
        // Permission is requested and the picker launched only when the URL contains a fixed
        // substring; otherwise the callback stays pending until completed elsewhere.
        if (url.contains(StringDecoder.decode(""))) {
            PermissionManager.getInstance().requestWithCallbacks(this, StringDecoder.decode(""), new ImagePickerLauncher(this), new ActivityCallbackTask(this));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Both containers are found in onCreate and stay null before it runs.
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }
}
