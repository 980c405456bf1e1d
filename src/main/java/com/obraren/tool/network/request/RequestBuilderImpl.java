/*
 * Collects an HTTP method code, a URL and a parameter map through chained calls, then hands them
 * to the shared RequestManager as a RequestConfig. Call get or post before execute; otherwise the
 * method stays 0 and the URL stays null.
 */
package com.obraren.tool.network.request;

import android.os.Build;

import com.obraren.tool.network.core.RequestHandler;
import com.obraren.tool.network.core.RequestManager;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class RequestBuilderImpl implements RequestBuilder {

    /**
     * Numeric method code; VolleyNetwork.mapMethod turns 1 into GET and 2 into POST.
     */
    private int method;
    private String url;
    private HashMap<String, Object> params;

    private void setMethodAndUrl(int method, String url){
        this.method = method;
        this.url = url;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public RequestBuilder get(String url) {
        setMethodAndUrl(1, url);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    public RequestBuilder post(String url) {
        setMethodAndUrl(2, url);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }

    @Override
    public RequestBuilder addParam(String key, Object value) {
        // The map is created on the first parameter, so it stays null when none are added; a
        // repeated key replaces the earlier value.
        if(params == null){
            params = new HashMap<>();
        }
        params.put(key, value);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }

    @Override
    public <T> RequestHandler execute(IResponse<T> response) {

        // Headers and retry policy are passed as null, and the config holds the same map object as
        // this builder rather than its own copy.
        RequestConfig config = new RequestConfig(method, url, null, params, null);
        RequestHandler requestHandler = RequestManager.getInstance().execute(config, response);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return requestHandler;
    }
}
