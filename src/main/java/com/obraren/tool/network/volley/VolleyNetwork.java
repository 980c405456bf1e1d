/*
 * Executes RequestConfig objects on a Volley queue and turns replies into IResponse callbacks.
 * send maps the method code, wraps the parameters in a JSON body and queues an AppJsonRequest. Its
 * listeners lead to handleResponse on success and to notifyFailure on error. send returns at once
 * with this same instance as the handle, and results arrive later when Volley delivers them.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.core.BaseResponseHandler;
import com.obraren.tool.network.core.RequestHandler;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.request.RequestConfig;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;

public class VolleyNetwork extends BaseResponseHandler {

    /**
     * One queue, created with the Application and shared by every request this instance sends.
     */
    private final RequestQueue requestQueue;

    public VolleyNetwork(Application app) {
        requestQueue = Volley.newRequestQueue(app);
    }

    /**
     * A null response skips the callback; otherwise AdSwitch.parseVolleyError reduces the error to
     * two strings passed to onFailure.
     */
    private <T> void notifyFailure(IResponse<T> response, VolleyError error){
        if(response != null){
            Pair<String, String> errorPair = AdSwitch.parseVolleyError(error);
            response.onFailure(errorPair.first, errorPair.second);
        }

        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Codes 1 to 4 map to GET, POST, PUT and DELETE; any other code, such as 0 from a builder that
     * never chose a method, becomes TRACE.
     */
    private int mapMethod(int method){
        switch (method){
            case 1:
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return Request.Method.GET;
            case 2:
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return Request.Method.POST;
            case 3:
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return Request.Method.PUT;
            case 4:
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return Request.Method.DELETE;
            default:
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                return Request.Method.TRACE;
        }
    }

    public <T> RequestHandler send(RequestConfig requestConfig, IResponse<T> response) {
        //构建Request
        int method = mapMethod(requestConfig.getMethod());
        String url = requestConfig.getUrl();
        JSONObject body = null;

        HashMap<String, Object> params = requestConfig.getParams();

        // Each parameter is copied into a flat JSON object; a null map yields an empty one, and a
        // failing put is printed and skipped.
        JSONObject json = new JSONObject();
        if(params != null){
            Set<String> keys = params.keySet();
            for (String key : keys) {
                try {
                    json.put(key, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Parameters are nested under a single key from StringDecoder, so the body always has one
        // top-level field, even with no parameters.
        body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        // Both are null for every RequestConfig, so AppJsonRequest applies its default retry
        // policy and sends only device-info headers.
        HashMap<String, String> headers = requestConfig.getHeaders();
        RetryPolicy retryPolicy = requestConfig.getRetryPolicy();

        // AppJsonRequest passes only replies with the success flag set to this listener; server
        // errors reach errorListener instead.
        Response.Listener<JSONObject> listener = jsonObject -> handleResponse(response, jsonObject);
        Response.ErrorListener errorListener = error -> {
            notifyFailure(response, error);
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        };
        AppJsonRequest jsonRequest = new AppJsonRequest(method,url,body,headers,retryPolicy,listener,errorListener);
        //发起请求
        requestQueue.add(jsonRequest);
        for (int i = 0; i < 10; i++) {
            
        }
        // The handle is this shared instance, not a per-request object.
        return this;
    }

    public void handleResponse(IResponse response, JSONObject jsonObject) {
        try {
            // The has check runs first, so a missing key yields false instead of a JSONException
            // from get.
            boolean isArrayResponse = jsonObject.has(StringDecoder.decode("")) && jsonObject.get(StringDecoder.decode("")) != null && jsonObject.get(StringDecoder.decode("")) instanceof JSONArray;
            // 获取当前Response的Type类型
            ParameterizedType type = null;
            if (isArrayResponse) {
                type = getListResponseType(response);
            } else {
                type = getResponseType(response);
            }
            // fastjson parses the full reply into ResponseBean with the chosen generic type, and
            // only its data field reaches onSuccess.
            ResponseBean responseBean = JSON.parseObject(jsonObject.toString(), type);
            if(response != null){
                response.onSuccess(responseBean.data);
            }
            for (int i = 0; i < 10; i++) {

            }
        } catch (com.alibaba.fastjson.JSONException e) {
            // A failure in either parser becomes a Volley ParseError, sent through the same
            // failure path as network errors.
            e.printStackTrace();
            // 解析出错
            notifyFailure(response, new ParseError());
        } catch (JSONException e) {
            e.printStackTrace();
            // 解析出错
            notifyFailure(response, new ParseError());
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
