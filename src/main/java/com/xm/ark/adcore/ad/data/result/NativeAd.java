/*
 * Base for native ads that wrap an ad-network object of type T and give callers one set of
 * getters, listener notifications and view registration. Subclasses fill in the getters and the
 * two doRegister hooks. Registration runs in two steps: registerView with one view calls the
 * single-view hook at once, then posts a RegisterViewTask 200 ms later on a main-looper handler.
 * That task calls the list form of registerView, which runs the list hook at most once per
 * instance. Click, show and show-failure notices are sent to the UI thread through task objects
 * that hold this ad.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {

    /**
     * Resolved once when the class loads; UnifiedNativeAd returns it as its button text.
     */
    protected static final String DEFAULT_BTN_TEXT = StringDecoder.decode("");

    protected T mNativeAdObj;

    protected IAdListener mAdListener;

    /**
     * Null until a subclass's getImageUrlList builds it on first call.
     */
    protected List<String> mImageUrlList;

    protected INativeAdRender render;

    /**
     * Only the delayed registration is posted here, and the list form of registerView clears every
     * pending post on this handler.
     */
    protected Handler handler;

    /**
     * Set on the first list registration and never reset, so a second list call does not bind the
     * views again.
     */
    private boolean hasCallRegisterNew;

    public NativeAd(T mNativeAdObj, @Nullable IAdListener adListener) {
        this.mNativeAdObj = mNativeAdObj;
        setAdListener(adListener);
        // Bound to the main looper, so the delayed RegisterViewTask runs on the UI thread whatever
        // thread builds the ad.
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    @DrawableRes
    public abstract int getAdTag();

    /**
     * Optional metadata; these return null unless a subclass overrides them.
     */
    public String getAdTagUrl() {
        return null;
    }

    public String getAdDiscountTag() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public String getDownloadUrl() {
        return null;
    }

    public abstract View getAdvancedView();

    public abstract String getBtnText();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract String getTitle();

    public abstract boolean isIsApp();

    public abstract void unRegisterView();

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    /**
     * The listener is not called directly; each notice is wrapped in a task and posted through
     * ThreadUtils.runInUIThread.
     */
    public void notifyAdClick() {
        ThreadUtils.runInUIThread(new NotifyAdClickTask(this), false);
    }

    public void notifyAdShow() {
        ThreadUtils.runInUIThread(new NotifyAdShowTask(this), false);
    }

    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(new NotifyAdShowFailedTask(this, errorInfo), false);
    }

    /**
     * Example: registerView(c, v) at time 0 calls doRegister(c, v); 200 ms later the task calls
     * registerView(c, [v]), which calls doRegister(c, [v]) if no list registration has run yet.
     */
    public void registerView(@NonNull ViewGroup container, @NonNull View view) {
        doRegister(container, view);
        handler.postDelayed(new RegisterViewTask(this, view, container), 200);
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
    }

    public void registerView(@NonNull ViewGroup container, @NonNull List<View> rootViewList) {
        // Removes the pending RegisterViewTask when a caller registers a list directly within 200
        // ms, so that task cannot later make a second call.
        handler.removeCallbacksAndMessages(null);
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            // Only the first call reaches the subclass hook; later calls only run the decode on
            // the else branch.
            doRegister(container, rootViewList);
        } else {
            StringDecoder.decode("");
        }
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> rootViewList) {

    }

    public void setAdListener(IAdListener mAdListener) {
        this.mAdListener = mAdListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    /**
     * Puts title, description, icon URL, image list and button text under decoded keys. A
     * JSONException stops at the failing key and is ignored, so the object returned holds only the
     * fields put before it.
     */
    public JSONObject toJSONData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), getTitle());
            jsonObject.put(StringDecoder.decode(""), getDescription());
            jsonObject.put(StringDecoder.decode(""), getIconUrl());
            jsonObject.put(StringDecoder.decode(""), getImageUrlList());
            jsonObject.put(StringDecoder.decode(""), getBtnText());
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    protected ViewGroup getAdTagVG(ViewGroup nativeContainer){
        return null;
    }
}
