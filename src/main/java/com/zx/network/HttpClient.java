package com.zx.network;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/** Settings shared by the module's calls: timeouts, TLS, extra interceptors and the dispatcher. */
public class HttpClient {
    public int connectTimeout;
    public int readTimeout;
    public boolean retryOnFailure;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;
    public final List<Interceptor2> interceptors = new ArrayList<>();
    public final Dispatcher dispatcher = new Dispatcher();
}
