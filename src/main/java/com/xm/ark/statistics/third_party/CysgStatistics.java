/*
 * Sends one statistics event as a JSON POST on the shared Volley request queue. execUpload nests
 * several items inside an event object: the service's request header, a device identifier made
 * from the product id and the Android ID, the caller's info object and the event string. It wraps
 * that object with two numeric fields set to zero. getUrl picks the endpoint from the service's
 * test flag, so both the payload and the target depend on what getService returns.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class CysgStatistics extends BaseThirdPartyStatistics {
    /**
     * These two endpoints are the only targets; getUrl chooses between them on each call.
     */
    private static final String TEST_URL = StringDecoder.decode("");
    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String eventInfo, JSONObject infoBean) {
        IModuleSceneAdService service = getService();
        // Any exception while building or queuing the request is caught and dropped, so the caller
        // gets no sign that an event was not sent.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject eventBean = new JSONObject();
            // The header is read once and used twice: nested whole in the event, and, when not
            // null, as the source of one field copied into infoBean.
            JSONObject headerBean = service.getRequestHeader();

            eventBean.put(StringDecoder.decode(""), headerBean);
            // The device identifier is the product id, a separator string and the Android ID
            // joined into one string.
            eventBean.put(StringDecoder.decode(""), service.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));
            // infoBean belongs to the caller and is changed in place, so afterwards it holds this
            // flag and possibly the header field; a null infoBean throws here and nothing is sent.
            infoBean.put(StringDecoder.decode(""), true);
            if (headerBean != null) {
                infoBean.put(StringDecoder.decode(""), headerBean.optString(StringDecoder.decode("")));
            }
            eventBean.put(StringDecoder.decode(""), infoBean);
            eventBean.put(StringDecoder.decode(""), eventInfo);
            jsonObject.put(StringDecoder.decode(""), eventBean);
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), 0);
            // With both listeners null, neither the response nor a network error reaches any code,
            // so the upload is fire-and-forget.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), jsonObject, null, null);
            NetWorker.getRequestQueue(context).add(jsonObjectRequest);
        } catch (Exception e) {
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * The test flag is read on every call rather than cached, so changing the service's mode
     * redirects the next upload.
     */
    public String getUrl() {

        if (getService().isTest()) {
            String url = TEST_URL;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return url;
        }
        String url = OFFICIAL_URL;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }
}
