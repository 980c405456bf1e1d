/*
 * Web fragment that builds its page URL in onCreate from the host given by NetSeverUtils, a fixed
 * path and query values. The values are whether to hide the status bar, the start source and, when
 * set, the ad path's activity entrance and source. The setters must be called before onCreate,
 * because the URL is built only there.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.web.SceneWebFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

/** The sign-in welfare web page, told where it was opened from. */
public class SceneSdkSignFragment extends SceneWebFragment {
    private boolean hideStatusBar;
    private String startFrom;
    private SceneAdPath adPath;

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setIsHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The boolean is appended as the text true or false.
        StringBuilder url = new StringBuilder(NetSeverUtils.getHost2()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(hideStatusBar)
                .append(StringDecoder.decode("")).append(startFrom == null ? "" : startFrom);
        // Without an ad path, both activity parameters are left out of the URL entirely.
        if (adPath != null) {
            url.append(StringDecoder.decode("")).append(adPath.getActivityEntrance())
                    .append(StringDecoder.decode("")).append(adPath.getActivitySource());
        }
        setUrl(url.toString());
    }
}
