package com.xm.ark.adcore.ad.view.media;

import android.view.View;

/** A container of an ad's media (video) view; gives the view whose size counts. */
public interface MediaViewLayout {
    View getMediaViewLayout();
}
