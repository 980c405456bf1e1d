/*
 * Receiver for a page's title, load progress, completion and URL.
 */
package com.xm.ark.adcore.web;

public interface SceneWebCallback {
    void onTitle(String title);

    void onProgress(int progress);

    void onComplete();

    void onUrl(String url);
}
