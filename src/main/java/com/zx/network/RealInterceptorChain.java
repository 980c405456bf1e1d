/*
 * Runs a list of interceptors in order. Each chain object holds a position, and proceed hands the
 * interceptor at that position a new chain pointing one step further, carrying the given request
 * and connection forward. An interceptor continues down the list by calling proceed on the chain
 * it receives. The last interceptor has to build the response itself, because proceeding past the
 * end raises AssertionError.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class RealInterceptorChain implements Interceptor2.Chain {
    public final List<Interceptor2> interceptors;
    public final HttpURLConnection connection;
    public final int index;
    public final HttpRequest request;

    public RealInterceptorChain(List<Interceptor2> _interceptors, HttpURLConnection _connection, int _index, HttpRequest _request) {
        this.interceptors = _interceptors;
        this.connection = _connection;
        this.index = _index;
        this.request = _request;
    }

    @Override
    public Response2 proceed(HttpRequest httpRequest, HttpURLConnection httpURLConnection) throws IOException {
        if (this.index >= this.interceptors.size()) {
            throw new AssertionError();
        }
        // The next chain is built from the arguments, not from this chain's own fields, so an
        // interceptor can swap the request or connection for everything after it.
        RealInterceptorChain next = new RealInterceptorChain(this.interceptors, httpURLConnection, this.index + 1, httpRequest);
        Interceptor2 interceptor = this.interceptors.get(this.index);
        Response2 response = interceptor.intercept(next);
        // The check runs on every level of the chain, so a null response or a response without a
        // body fails at the interceptor that produced it, whose name appears in the message.
        if (response == null) {
            throw new NullPointerException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
        }
        if (response.body == null) {
            throw new IllegalStateException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
        }
        return response;
    }
}
