/*
 * Resolves a promotion link for a positive numeric id and either hands it to a callback or opens
 * it. getLink first answers from an in-memory map keyed by id; otherwise it asks
 * PromoteNetController over the network, stores whatever string the response field holds, and
 * passes it through deliverLink. deliverLink reports success only for a non-empty value that
 * differs from a reserved string. jumpLink builds on getLink: it wraps the link between two fixed
 * fragments and launches it through LaunchRouter, or shows a toast when the lookup fails.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推广链接管理
 */
 public class PromoteManager {

     private PromoteNetController netController;

     private static volatile PromoteManager instance;

     /**
      * Keeps every response value per id, empty ones included, so an id whose link came back empty
      * keeps failing from the cache without a new request.
      */
     private Map<Integer, String> linkCache = new HashMap<>();

     /**
      * Application context used for launching and toasts, so the shared instance does not keep the
      * caller's own context.
      */
     private Context appContext;

     public PromoteManager(Context context) {
         netController = new PromoteNetController(context);
         appContext =context.getApplicationContext();
     }

     /**
      * Double-checked creation: only the first caller's context is used, and contexts passed on
      * later calls are ignored.
      */
     public static PromoteManager getInstance(Context context){
         if (instance == null) {
             synchronized (PromoteManager.class) {
                 if (instance == null) {
                     instance = new PromoteManager(context);
                 }
             }
         }
         return instance;
     }

     /**
      * 处理请求结果
      */
     private void deliverLink(String result, IPromoteCallback callback){
         if (!TextUtils.isEmpty(result) && !result.equals(StringDecoder.decode(""))){
             callback.getLinkResult(true, result);
         } else {
             callback.getLinkResult(false,null);
         }
     }

     /**
      * 获取推广链接
      */
     public void getLink(final int id, final IPromoteCallback callback) {

         // Ids of zero or below fail at once, with no request and nothing cached.
         if (id <= 0){
             callback.getLinkResult(false,null);
             return;
         }

         //选项被缓存了
         if (linkCache.containsKey(id)){
             deliverLink(linkCache.get(id),callback);
             return;
         }

         netController.getPromoteLink(id, new Response.Listener<JSONObject>() {
             @Override
             public void onResponse(JSONObject response) {
                 // optString returns an empty string when the field is missing, which deliverLink
                 // then reports as a failure.
                 String link = response.optString(StringDecoder.decode(""));
                 linkCache.put(id,link);
                 deliverLink(link,callback);
             }
         }, new Response.ErrorListener() {
             @Override
             public void onErrorResponse(VolleyError error) {
                 // Errors are not cached, so the next call for this id goes to the network again.
                 callback.getLinkResult(false,null);
             }
         });
     }

     /**
      * 跳转推广链接
      */
     public void jumpLink(final int id) {

         getLink(id, new IPromoteCallback() {
             @Override
             public void getLinkResult(boolean success, String msg) {
                 if (success){
                     // Reached only with a non-empty link that has already passed deliverLink.
                     LaunchRouter.launch(appContext,StringDecoder.decode("") + msg + StringDecoder.decode(""));
                 } else {
                     ToastUtils.makeText(appContext,StringDecoder.decode(""),0).show();
                 }
             }
         });
     }
 }
