/*
 * An OkHttp interceptor used as a single shared instance. It rebuilds the request with
 * newBuilder().build() without setting anything, hands it down the chain and returns that
 * response.
 */
package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes each request on unchanged.
 */
public final class RequestInterceptor implements Interceptor {
    /**
     * The private constructor below leaves this as the only instance.
     */
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();

    private RequestInterceptor() { }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String tag = RequestUtil.TAG;
        return chain.proceed(chain.request().newBuilder().build());
    }
}
