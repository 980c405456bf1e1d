/*
 * Captures a loader and a position type so that the loadPosition call can be put off until
 * whatever runs this Runnable runs it.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 高价池缓存已被取用后，检查并补充该广告位类型的高价池广告
 */
final class HighEcpmCheckTask implements Runnable {
    private final HighEcpmPositionLoader loader;
    private final String positionType;

    HighEcpmCheckTask(HighEcpmPositionLoader loader, String positionType) {
        this.loader = loader;
        this.positionType = positionType;
    }

    @Override
    public void run() {
        loader.loadPosition(positionType);
    }
}
