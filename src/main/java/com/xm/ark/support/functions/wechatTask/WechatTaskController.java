/*
 * Singleton network controller that sends a task code to the server and, when the JSON answer
 * holds a non-empty protocol string, passes that string to LaunchRouter to open the target page.
 * getIns builds the one instance on the application context. getAndExecWxTask puts the code in a
 * JSON body, sends it through the request builder inherited from BaseNetController, and routes the
 * answer.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/** WeChat tasks: asks the server for the task of a code and opens the page it points to. */
public class WechatTaskController extends BaseNetController {
    private static volatile WechatTaskController instance;

    private WechatTaskController(Context context) {
        super(context);
    }

    public static WechatTaskController getIns(Context context) {
        // Double-checked locking: the volatile field lets other threads see a fully built
        // instance, and the second check stops two racing callers from each creating one.
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void getAndExecWxTask(String taskCode) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), taskCode);
        } catch (Exception ignored) {
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(body)
                .Success(response -> {
                    String protocol = response.optString(StringDecoder.decode(""));
                    // org.json's optString gives an empty string, not null, when the key is
                    // absent, so a missing field and an empty one both skip the launch.
                    if (!TextUtils.isEmpty(protocol)) {
                        LaunchRouter.launch(mContext, protocol);
                    }
                })
                .Fail(error -> {
                })
                .build().request();
    }
}
