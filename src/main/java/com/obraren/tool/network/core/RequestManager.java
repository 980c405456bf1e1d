/*
 * Acts as the process-wide entry point that sends requests through a lazily created VolleyNetwork.
 * init must store the Application before the first execute, because the handler is built from that
 * field on first use and kept for the life of the singleton.
 */
package com.obraren.tool.network.core;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.network.request.RequestConfig;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyNetwork;

public class RequestManager {

    private RequestHandler requestHandler;
    private Application application;

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily, and
     * JVM class initialization makes that creation happen only once.
     */
    private static class SingletonHolder {
        private static final RequestManager instance = new RequestManager();
    }

    RequestManager() {
    }

    public static RequestManager getInstance() {
        RequestManager requestManager = SingletonHolder.instance;
        if (System.currentTimeMillis() < 0x4000000L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestManager;
    }

    /**
     * Created on first use and reused afterwards; if init has not run yet, VolleyNetwork receives
     * a null Application.
     */
    private RequestHandler getRequestHandler() {
        if (requestHandler == null) {
            requestHandler = new VolleyNetwork(application);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return requestHandler;
    }

    /**
     * Later calls replace the stored Application, but a handler that already exists keeps the one
     * it was built with.
     */
    public void init(Application application) {
        this.application = application;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Hands the config and callback to VolleyNetwork.send and returns the handler. The cast holds
     * because getRequestHandler only ever creates a VolleyNetwork.
     */
    public <T> RequestHandler execute(RequestConfig requestConfig, IResponse<T> response) {
        RequestHandler requestHandler = getRequestHandler();
        ((VolleyNetwork) requestHandler).send(requestConfig, response);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < 0x4000000L) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return requestHandler;
    }

}
