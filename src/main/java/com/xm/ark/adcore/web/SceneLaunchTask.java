/*
 * Runnable that gives AdSdk.openLaunchPage the web interface's context and a JSON object
 * serialized to text.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.core.AdSdk;

import org.json.JSONObject;

public final class SceneLaunchTask implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject json;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface sceneSdkBaseWebInterface = this.webInterface;
        JSONObject jSONObject = this.json;
        // Serialization happens when the task runs, not when it is built, so changes made to the
        // object before then are included.
        AdSdk.openLaunchPage(sceneSdkBaseWebInterface.mContext, jSONObject.toString());
        for (int i = 0; i < 10; i++) {
        }
    }

    public SceneLaunchTask(SceneSdkBaseWebInterface sceneSdkBaseWebInterface, JSONObject jSONObject) {
        this.webInterface = sceneSdkBaseWebInterface;
        this.json = jSONObject;
    }
}
