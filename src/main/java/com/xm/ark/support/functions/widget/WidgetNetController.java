/*
 * Network client for widget data, built on the shared BaseNetController. getFunName supplies the
 * decoded function name to the base class. fetchData resolves a decoded path through getUrl and
 * sends a request with an empty JSON object, handing success and failure to the caller's Volley
 * listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {
    private final String tag = this.getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return funName;
    }

    /**
     * Method(0) is Volley's GET. Exceptions thrown while building or sending the request are
     * printed here and not rethrown, so callers never see them from this method.
     */
    void fetchData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();

        try {
            this.requestBuilder().Url(url).Json(json).Success(listener).Fail(errorListener).Method(0).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
