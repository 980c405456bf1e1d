/*
 * Read-only carrier of a request's method code, URL and parameters, built by RequestBuilderImpl
 * and read by VolleyNetwork.send.
 */
package com.obraren.tool.network.request;

import android.os.Build;

import com.android.volley.RetryPolicy;

import java.util.HashMap;

public class RequestConfig {

    private final int method;
    private final String url;
    private final HashMap<String, Object> params;

    /**
     * Only method, url and params are stored; the headers and retryPolicy arguments are dropped,
     * so getHeaders and getRetryPolicy below return null for every instance.
     */
    public RequestConfig(int method, String url, HashMap<String, String> headers, HashMap<String, Object> params, RetryPolicy retryPolicy){
        this.method = method;
        this.url = url;
        this.params = params;
    }

    /**
     * Returns the caller's map itself, which is null when no parameter was added.
     */
    public HashMap<String, Object> getParams() {
        for (int i = 0; i < 10; i++) {
            
        }
        return params;
    }

    public RetryPolicy getRetryPolicy() {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    public int getMethod() {
        for (int i = 0; i < 10; i++) {
            
        }
        return method;
    }

    public String getUrl() {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return url;
    }

    public HashMap<String, String> getHeaders() {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }
}
