/*
 * Fetches the interactive ad for a position through one shared network controller. request posts
 * the position as JSON and parses a successful answer into an HdAdBean; an ad that has an image
 * reaches the main thread through HdAdDeliveryTask, and a failure goes to the callback with the
 * error's message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.HdAdBean;

import org.json.JSONObject;

/** Asks the server for the interactive ad of a position; a found ad is handed to the callback on the main thread. */
public class ConfigRequester extends BaseNetController {
    private static volatile ConfigRequester instance;

    private ConfigRequester(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile field builds a single instance, which keeps the
     * application context rather than the context that was passed in.
     */
    public static ConfigRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigRequester.class) {
                if (instance == null) {
                    instance = new ConfigRequester(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void request(String position, HdAdCallback callback) {
        HdAdRequestHolder holder = new HdAdRequestHolder(callback);
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), position);
        } catch (Exception ignored) {
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(body)
                .Success(response -> {
                    HdAdBean bean = JSON.parseObject(response.toString(), HdAdBean.class);
                    // An answer that parses to null, has no image or has no callback is dropped,
                    // so the callback hears of neither success nor failure.
                    if (bean != null && bean.getImage() != null && callback != null) {
                        ThreadUtils.runInUIThread(new HdAdDeliveryTask(holder, bean));
                    }
                })
                .Fail(error -> {
                    // Unlike success, a failure is not posted to the UI thread; it reaches the
                    // callback on the thread that runs the Fail handler.
                    if (callback != null) {
                        callback.onFail(error.getMessage());
                    }
                })
                .build().request();
    }
}
