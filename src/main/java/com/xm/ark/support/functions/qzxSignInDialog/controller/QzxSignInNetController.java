/*
 * Builds and queues the raw Volley request for a sign-in statistics event. postStatistics picks
 * one of two URLs depending on AdSdk.isCustomNetMode. It nests the SDK request header, the
 * caller's JSON data, the Android id and the event code in an inner object, and adds two
 * zero-valued fields beside it. It adds a JsonObjectRequest directly to the inherited
 * mRequestQueue instead of going through the request builder.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

 public class QzxSignInNetController extends BaseNetController {

     private final String logTag = getClass().getSimpleName();

     private Context context;

     protected QzxSignInNetController(Context context) {
         super(context);
         this.context = context;
     }

     @Override
     protected String getFunName() {
         return StringDecoder.decode("");
     }

     void postStatistics( String eventCode,JSONObject jsonData, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){

         try {
             String url = StringDecoder.decode("");
             // In custom network mode the default URL is replaced entirely rather than adjusted.
             if (AdSdk.isCustomNetMode()) {
                 url = StringDecoder.decode("");
             }

             // A JSONException while building the body drops the event silently, and neither
             // listener is called.
             JSONObject reqBody = new JSONObject();
             JSONObject headers = new JSONObject();
             headers.put(StringDecoder.decode(""), AdSdk.buildRequestHeader());
             headers.put(StringDecoder.decode(""), jsonData);
             headers.put(StringDecoder.decode(""), Machine.getAndroidId(context));
             headers.put(StringDecoder.decode(""), eventCode);

             reqBody.put(StringDecoder.decode(""), headers);
             reqBody.put(StringDecoder.decode(""), 0);
             reqBody.put(StringDecoder.decode(""), 0);

             // With a non-null body, this Volley constructor sends the request as a POST.
             Request<JSONObject> request = new JsonObjectRequest(url,
                     reqBody, listener, errorListener);
             // Caching is turned off so each event is sent to the server instead of being answered
             // from a stored response.
             request.setShouldCache(false);
             mRequestQueue.add(request);
         } catch (JSONException e) {
         }
     }
 }
