/*
 * Prepares the HttpURLConnection held by the chain from the shared client's settings and the
 * request, opens it, and hands request and connection to the next link through proceed. Timeouts,
 * redirect following and SSL settings come from HttpClient; caching is always off and output is
 * turned on only when the request has a body. The chain must be a RealInterceptorChain whose
 * connection was already created for the request URL.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpConnectionInterceptor implements Interceptor2 {

    public final HttpClient client;

    public HttpConnectionInterceptor(HttpClient httpClient) {
        this.client = httpClient;
    }

    @Override
    public Response2 intercept(Interceptor2.Chain chain) throws IOException {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        HttpRequest httpRequest = realInterceptorChain.request;
        HttpURLConnection httpURLConnection = realInterceptorChain.connection;
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(httpRequest.body != null);
        httpURLConnection.setConnectTimeout(this.client.connectTimeout);
        httpURLConnection.setReadTimeout(this.client.readTimeout);
        // Redirect following follows the client's retryOnFailure flag rather than a separate
        // setting.
        httpURLConnection.setInstanceFollowRedirects(this.client.retryOnFailure);
        httpURLConnection.setUseCaches(false);
        if (StringDecoder.decode("").equalsIgnoreCase(httpRequest.url.getProtocol())) {
            // The cast relies on a URL with the matching protocol having opened an
            // HttpsURLConnection; a null factory or verifier leaves the connection's defaults in
            // place.
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            SSLSocketFactory sslSocketFactory = this.client.sslSocketFactory;
            if (sslSocketFactory != null) {
                httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
            }
            HostnameVerifier hostnameVerifier = this.client.hostnameVerifier;
            if (hostnameVerifier != null) {
                httpsURLConnection.setHostnameVerifier(hostnameVerifier);
            }
        }
        Map<String, String> headers = httpRequest.headers;
        if (headers != null && headers.size() > 0) {
            for (String headerName : httpRequest.headers.keySet()) {
                httpURLConnection.setRequestProperty(headerName, httpRequest.headers.get(headerName));
            }
        }
        httpURLConnection.connect();
        return realInterceptorChain.proceed(httpRequest, httpURLConnection);
    }
}
