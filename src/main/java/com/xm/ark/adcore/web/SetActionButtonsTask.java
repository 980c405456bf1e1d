/*
 * Runnable that sends a JSON object, as text, to the web interface's container to set its action
 * buttons, and does nothing when there is no container.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

public final class SetActionButtonsTask implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject json;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface sceneSdkBaseWebInterface = this.webInterface;
        JSONObject jSONObject = this.json;
        // The container is looked up when the task runs, so the one attached at that moment
        // receives the buttons, not the one present at construction.
        IBaseWebViewContainer container = sceneSdkBaseWebInterface.getContainer();
        if (container != null) {
            container.setActionButtons(jSONObject.toString());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public SetActionButtonsTask(SceneSdkBaseWebInterface sceneSdkBaseWebInterface, JSONObject jSONObject) {
        this.webInterface = sceneSdkBaseWebInterface;
        this.json = jSONObject;
    }
}
