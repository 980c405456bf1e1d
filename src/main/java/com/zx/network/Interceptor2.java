package com.zx.network;

import java.io.IOException;
import java.net.HttpURLConnection;

/** One step of a call: may change the request, passes it on through the chain, may change the response. */
public interface Interceptor2 {
    Response2 intercept(Chain chain) throws IOException;

    /** The rest of the steps. */
    interface Chain {
        Response2 proceed(HttpRequest request, HttpURLConnection connection) throws IOException;
    }
}
