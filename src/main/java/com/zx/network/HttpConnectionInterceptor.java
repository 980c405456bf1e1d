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
        httpURLConnection.setInstanceFollowRedirects(this.client.retryOnFailure);
        httpURLConnection.setUseCaches(false);
        if (StringDecoder.decode("").equalsIgnoreCase(httpRequest.url.getProtocol())) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            SSLSocketFactory sSLSocketFactory = this.client.sslSocketFactory;
            if (sSLSocketFactory != null) {
                httpsURLConnection.setSSLSocketFactory(sSLSocketFactory);
            }
            HostnameVerifier hostnameVerifier = this.client.hostnameVerifier;
            if (hostnameVerifier != null) {
                httpsURLConnection.setHostnameVerifier(hostnameVerifier);
            }
        }
        Map<String, String> map = httpRequest.headers;
        if (map != null && map.size() > 0) {
            for (String str : httpRequest.headers.keySet()) {
                httpURLConnection.setRequestProperty(str, httpRequest.headers.get(str));
            }
        }
        httpURLConnection.connect();
        return realInterceptorChain.proceed(httpRequest, httpURLConnection);
    }
}
