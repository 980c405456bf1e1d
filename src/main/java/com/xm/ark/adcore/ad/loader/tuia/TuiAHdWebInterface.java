/*
 * Bridges a TuiA ad web page's JavaScript to native code. The page calls close to dismiss the
 * hosting container, and calls reward to set the static RewardState.rewarded flag, which other
 * code can read. Both methods are annotated @JavascriptInterface, so the WebView calls them on its
 * own JavaScript thread rather than the main thread.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

import unnamed.RewardState;

/**
 *  TuiA广告页面的 JS 接口
 */

@Keep
public class TuiAHdWebInterface extends BaseWebInterface {

    /**
     * Public constant, computed once when the class loads.
     */
    public static final String NAME_INTERFACE = StringDecoder.decode("");


    /**
     * The container given here is the one close later gets back through getContainer.
     */
    public TuiAHdWebInterface(Context context, WebView view,IBaseWebViewContainer webViewContainer) {
        super(context, view, webViewContainer);

    }

    // 广告关闭
    @JavascriptInterface
    public void close(){
        IBaseWebViewContainer webViewContainer = getContainer();
        // If there is no container, close leaves the UI unchanged.
        if (webViewContainer !=  null){
            webViewContainer.close();
        }
        StringDecoder.decode("");
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 标记已获得奖励
    @JavascriptInterface
    public void reward(String value){
        // The flag is set every time the method is called; the value argument is not read.
        RewardState.rewarded = true;
        StringDecoder.decode("");
        if (android.os.Build.BRAND.equals("") && java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }
}
