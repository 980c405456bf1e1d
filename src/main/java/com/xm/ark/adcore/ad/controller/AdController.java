package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/** The account-cancel requests to the server and the stored cancel state of the account. */
public final class AdController extends BaseNetController {
    private static volatile AdController instance;

    private final SharedPreferences prefs;

    private AdController(Context context) {
        super(context);
        prefs = mContext.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /** Withdraws the pending account cancellation. */
    public void cancelLogout(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject())
                .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    /** Stores whether the account is being cancelled, whether that can be undone and when it was asked. */
    public void setCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        prefs.edit()
                .putBoolean(StringDecoder.decode(""), cancelAccount)
                .putBoolean(StringDecoder.decode(""), canCancel)
                .putLong(StringDecoder.decode(""), applyCancelTime)
                .apply();
    }
}
