/*
 * Sends the POST that looks up a promotion link for PromoteManager. It builds the endpoint from
 * the path field through the inherited getUrl. It puts the product id from the ad service and the
 * option id into a JSON body, and hands the success and failure listeners straight to the request
 * builder.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 关联推广网络数据控制
 */
 public class PromoteNetController extends BaseNetController {

     //获取推广相关选项接口
     String path = StringDecoder.decode("");

     protected PromoteNetController(Context context) {
         super(context);
     }

     @Override
     protected String getFunName() {
         return StringDecoder.decode("");
     }

     protected void getPromoteLink(int optionId, Response.Listener<JSONObject> success
             , Response.ErrorListener fail){

         String url = getUrl(path);

         // If building the body or the request throws, the exception is only printed and neither
         // listener runs, so the caller's callback never fires.
         try {
             JSONObject params = new JSONObject();
             IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
             params.put(StringDecoder.decode(""), service.getPrdId());
             params.put(StringDecoder.decode(""), optionId);
             requestBuilder().Url(url).Json(params).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
         }catch (Exception e){
             e.printStackTrace();
         }
     }
 }
