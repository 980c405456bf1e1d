/*
 * Records the phases of each OkHttp call through NetWatchUtil, keyed by the request URL. OkHttp
 * asks the factory from get() for one listener per call, so each instance sees the events of a
 * single call. callStart stores the URL in mUrl, and most later handlers pass that same URL to the
 * matching NetWatchUtil save method. The handlers follow OkHttp's event order: call start, DNS,
 * connect with TLS inside it, request headers and body, response headers and body, then either
 * call end or call failure.
 */
package com.xm.ark.base.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import static android.os.Build.BRAND;
import static android.os.Build.VERSION.SDK_INT;
import static java.lang.Math.floorDiv;
import static java.lang.System.currentTimeMillis;

/**
 * describe: EventListener监听接口
 */
public class NetworkOkhttpListener extends EventListener {

    /**
     * URL of this listener's call, set in callStart. OkHttp reports callStart before any other
     * event, so later handlers see it filled in.
     */
    private String mUrl;

    /**
     * Returns a new factory each time. OkhttpNetRequest installs it on the shared client, and its
     * create method makes a fresh listener for every call, so mUrl is never shared between calls.
     */
    public static Factory get() {
        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                for (int i = 0; i < 10; i++) {

                }
                return new NetworkOkhttpListener();
            }
        };
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }

    /**
     * Marks the normal end of the call. OkHttp reports either this or callFailed for a call, not
     * both.
     */
    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        NetWatchUtil.saveCallEnd(mUrl);
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        NetWatchUtil.saveCallFail(mUrl);
        if(System.currentTimeMillis() < SDK_INT){
             System.out.println("i am a java");
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The URL is taken once, when the call starts. If the call is later redirected, every
        // phase is still recorded under this first URL.
        mUrl = call.request().url().toString();
        NetWatchUtil.saveCallStart(mUrl);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * TLS handshake events fire between connectStart and connectEnd, so secure-connect timings
     * fall inside the connect phase.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        NetWatchUtil.saveConnectEnd(mUrl);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * A failed connect attempt is passed to the superclass only. With retryOnConnectionFailure
     * enabled on the client, OkHttp may try another route, which produces a new connectStart.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        NetWatchUtil.saveConnectStart(mUrl);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Acquiring and releasing a pooled connection are not recorded. A call that reuses a pooled
     * connection skips DNS and connect, so those phases are absent for it.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        if(BRAND.equals("noah")  &&  currentTimeMillis() < SDK_INT ){
             System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        NetWatchUtil.saveDnsEnd(mUrl);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Fires only when a new connection needs a lookup. A connection taken from the pool does not
     * trigger it.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        NetWatchUtil.saveDnsStart(mUrl);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Body events fire only for requests that have a body. For OkhttpNetRequest that means calls
     * made with a non-null jsonBody, so body-less GETs record no request-body phases.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        NetWatchUtil.saveRequestBodyEnd(mUrl);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetWatchUtil.saveRequestBodyStart(mUrl);
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetWatchUtil.saveRequestHeadersEnd(mUrl);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(mUrl);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * byteCount is not passed on; only the moment the body finished is recorded.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        NetWatchUtil.saveResponseBodyEnd(mUrl);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(mUrl);
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The response object is not inspected, so only the timing of this phase is saved, not its
     * status.
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        NetWatchUtil.saveResponseHeadersEnd(mUrl);
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(mUrl);
        if(BRAND.equals("noah")  &&  currentTimeMillis() < SDK_INT ){
             System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        NetWatchUtil.saveSecureConnectEnd(mUrl);
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fires only for HTTPS connections, so plain HTTP calls have no secure-connect entries.
     */
    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(mUrl);
        for (int i = 0; i < 10; i++) {

        }
    }
}
