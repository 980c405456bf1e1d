package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class RealCall {
    public HttpClient client;
    public HttpRequest request;
    public boolean executed;


    public RealCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }


    public Response2 execute() throws Exception {
        synchronized (this) {
            if (executed) throw new IllegalStateException(StringDecoder.StringResolver(""));
            executed = true;
        }
        try {
            Dispatcher dispatcher = client.dispatcher;
            synchronized (dispatcher) {
                dispatcher.runningSyncCalls.add(this);
            }

            return this.getResponseWithInterceptorChain();
        } finally {

            Dispatcher dispatcher = client.dispatcher;
            dispatcher.finished(dispatcher.runningSyncCalls, this, false);
        }
    }

    public Response2 getResponseWithInterceptorChain() throws Exception {
        // Build a full stack of interceptors.
        List<Interceptor2> interceptors = new ArrayList<Interceptor2>();
        interceptors.addAll(client.interceptors);
        interceptors.add(new GzipInterceptor());
        interceptors.add(new HttpConnectionInterceptor(client));
        interceptors.add(new CallServerInterceptor());

        HttpRequest originalRequest = this.request;
        if (interceptors.size() <= 0) {
            throw new AssertionError();
        }
        RealInterceptorChain chain = new RealInterceptorChain(interceptors, null, 1, originalRequest);
        Interceptor2 interceptor = interceptors.get(0);
        Response2 response = interceptor.intercept(chain);
        if (response == null) {
            throw new NullPointerException(StringDecoder.StringResolver("") + interceptor + StringDecoder.StringResolver(""));
        } else if (response.body == null) {
            throw new IllegalStateException(StringDecoder.StringResolver("") + interceptor + StringDecoder.StringResolver("") );
        } else {
            return response;
        }
    }

    public final class AsyncCall implements Runnable {
        @Override
        public void run() {
            try {
                throw null;
            } catch (Throwable th) {
                try {
                    new Exception(th.getMessage(), th.getCause());
                    throw null;
                } catch (Throwable th2) {
                    throw null;
                }
            }
        }
    }
}
