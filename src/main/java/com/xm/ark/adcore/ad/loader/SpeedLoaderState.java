/*
 * Static-only helper: a loader counts as loading until its result flag or its timeout flag is set.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 加载器的加载进度判断
 */
final class SpeedLoaderState {
    private SpeedLoaderState() {
    }

    /**
     * 加载器已发起请求但还没有结果（成功、失败或超时）
     */
    static boolean isLoading(AdLoader loader) {
        return !loader.mHasLoadResult && !loader.isTimeOut;
    }
}
