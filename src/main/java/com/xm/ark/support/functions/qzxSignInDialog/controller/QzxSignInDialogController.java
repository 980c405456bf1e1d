/*
 * Single shared entry point that sends a sign-in statistics event and announces its progress on
 * the default EventBus. requestQzxStatistics posts a WheelEvent with code 1 before the request
 * starts, then delegates to QzxSignInNetController. It posts code 3 when a response arrives and
 * code 2 on a Volley error, so subscribers see one event before each request and at most one after
 * it.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签到数据请求
 */
 public  class QzxSignInDialogController {

     private static volatile QzxSignInDialogController instance;

     static {
         StringDecoder.decode("");
     }

     private QzxSignInNetController netController;

     private QzxSignInDialogController(Context context){

         Context appContext = context.getApplicationContext();
         // The net controller is given the application context rather than the one passed in.
         netController = new QzxSignInNetController(appContext);
     }

     public static QzxSignInDialogController getIns(Context context){
         if (instance == null){
             synchronized (QzxSignInDialogController.class){
                 if (instance == null){
                     instance = new QzxSignInDialogController(context);
                 }
             }
         }
         return instance;
     }

     /**
      * 发起签到数据统计请求
      */
    public  void requestQzxStatistics(String eventCode,JSONObject jsonData){
        //信号发射
        EventBus.getDefault().post(new WheelEvent(1));

        // If the request body cannot be built, neither listener runs, and only the code 1 event is
        // ever posted for this call.
        netController.postStatistics(eventCode, jsonData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }
 }
