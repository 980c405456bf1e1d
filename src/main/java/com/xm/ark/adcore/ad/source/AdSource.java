package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 广告源。包含名称、初始化等信息
 */

public abstract class AdSource {

    protected boolean needHandleActivityStart = true;
    private volatile boolean ready;

    /**
     * @return 广告源名称。即不同的广告源，不同的名称
     */
    public abstract String getSourceType();

    /**
     * 默认与 {@link #getSourceType()} 相同
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    public void setRealSourceType(String realSourceType) {

    }

    /**
     * 初始化广告源
     *
     * @param context  上下文
     * @param adParams 广告场景参数
     */
    public abstract void init(Context context, SceneAdParams adParams);

    /**
     * 个性化开关设置
     * @param enable  ture个性化，false非个性化
     */
    public void personalEnable(boolean enable){
        getSourceType();
        StringDecoder.decode("");
    }

    public void initSucceed() {
        ready = true;
    }


    protected void initFailed() {
        ready = false;
    }

    /**
     * @return 是否已经初始化成功，等于 true 时请求广告才有意义
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 在 Activity 启动时初始化的接口，默认不做处理
     *
     * @param activity
     */
    public void initWhenActivityStart(Activity activity) {
    }

    /**
     * @deprecated 是否可以使用缓存广告
     * @param position scene
     */
    @Deprecated
    public boolean canCache(int position) {
        return true;
    }

    /**
     * @deprecated
     * 广告位是否为视频广告位
     */
    @Deprecated
    public boolean isVideoAd(int position) {
        return false;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }
}
