/*
 * Receives a cached ad's position type, eCPM and remaining time, posted on the UI thread by the
 * monitor.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface AdCacheListener {

    void onCached(@AdPositionType int positionType, double ecpm, long remainingTime);

}
