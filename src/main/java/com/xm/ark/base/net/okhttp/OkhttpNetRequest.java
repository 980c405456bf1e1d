/*
 * Sends signed, encrypted JSON requests over one shared OkHttp client and reports results to
 * Volley-style listeners. request() builds a common-parameter JSON with a timestamp and signature,
 * sends it in a header, optionally posts an encrypted body, and enqueues the call. The callback
 * decrypts the response and picks one of four dispatch runnables, or an inline one, each posted
 * through ThreadUtils.runInUIThread. Each runnable logs through printError or printSuccess before
 * calling the listener.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStringUtils;

import static android.os.Build.BRAND;
import static android.os.Build.VERSION.SDK_INT;
import static com.xm.ark.base.utils.log.LogUtils.isLogEnable;
import static java.lang.Math.floorDiv;
import static java.lang.System.currentTimeMillis;

public class OkhttpNetRequest {

    /**
     * Created by the first newOkHttpClient call and reused by every later request, so all requests
     * share its connection pool and event listener factory.
     */
    private static OkHttpClient sOkHttpClient;

    protected static final String TAG = StringDecoder.decode("");

    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            // Only the connect timeout is set, to 30 seconds. Read and write timeouts keep
            // OkHttp's defaults.
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
        return sOkHttpClient;
    }

    /**
     * Does its work only when logging is enabled. A null jsonBody, as for a request sent without a
     * body, leaves bodyDetail as the prefix alone.
     */
    static void printError(@NonNull Call call, String postArg, JSONObject jsonBody, Exception exception) {
        if (isLogEnable()) {
            String headerDetail = StringDecoder.decode("") + StringDecoder.decode("");
            Request request = call.request();
            String methodDetail = StringDecoder.decode("") + request.method();
            String url = StringDecoder.decode("") + request.url();
            String bodyDetail = StringDecoder.decode("");
            if (jsonBody != null) {
                bodyDetail+=jsonBody.toString();
            }
            String errorMsg = StringDecoder.decode("") +
                    StringDecoder.decode("") +
                    exception.getMessage() +
                    StringDecoder.decode("");
            
        }
        if(floorDiv(12,10)  < 0){
             System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Called both for successful responses and for server-reported errors, since both come with a
     * decrypted response JSON.
     */
    static void printSuccess(@NonNull Call call, String postArg, JSONObject jsonBody, JSONObject responseData) {
        if (isLogEnable()) {
            String headerDetail = StringDecoder.decode("") + StringDecoder.decode("");
            Request request = call.request();
            String methodDetail = StringDecoder.decode("") + request.method();
            String url = StringDecoder.decode("") + request.url();
            String bodyDetail = StringDecoder.decode("");
            if (jsonBody != null) {
                bodyDetail+=jsonBody.toString();
            }
            String responseDetail = AdStringUtils.newStringBuilder("").append(StringDecoder.decode("")).append(responseData).toString();
            String successMsg = bodyDetail +
                    responseDetail +
                    StringDecoder.decode("");

        }
        if (BRAND.equals("")  &&  currentTimeMillis() < SDK_INT ){
             System.out.println("code to eat roast chicken");
        }
    }

    public static void request(Context context, String url, JSONObject jsonBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // The common parameters from NetSeverUtils form the base object. The timestamp and
        // signature are added to this same object before it is serialized.
        JSONObject postBody = NetSeverUtils.getPheadJson(context);

        // If either put throws JSONException, the exception is ignored and the request goes out
        // with whatever fields were added so far.
        try {

            // The timestamp is put in before signJsonObject runs, so the object being signed
            // already holds the time.
            postBody.put(StringDecoder.decode(""), System.currentTimeMillis());

            String signValue = EncodeUtils.signJsonObject(postBody);
            postBody.put(StringDecoder.decode(""), signValue);

        } catch (JSONException ignore) {
        }

        // Serialized once and reused. It becomes the header value and is also handed to every
        // dispatcher for logging.
        final String strPostBody = postBody.toString();

        Headers.Builder postHeadersBuilder = new Headers.Builder();
        // The value is raw JSON text, and addUnsafeNonAscii lets it hold non-ASCII characters that
        // Headers.Builder.add would reject.
        postHeadersBuilder.addUnsafeNonAscii(StringDecoder.decode(""), strPostBody);

        Request.Builder requestBuilder = new Request
                .Builder()
                .url(url)
                .headers(postHeadersBuilder.build());

        // Without a jsonBody no body is set, so OkHttp sends a GET. With one, the body is wrapped
        // under a single key, encrypted with encryptTertiary and posted.
        if (jsonBody != null) {

            //序列化处理
            JSONObject newJsonObject = new JSONObject();
            try {
                newJsonObject.put(StringDecoder.decode(""), jsonBody);
            } catch (Exception e) {
                e.printStackTrace();
            }

            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")),
                    EncodeUtils.encryptTertiary(newJsonObject.toString())));
        }

        Request request = requestBuilder.build();

        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why
        // every listener call is posted through ThreadUtils.runInUIThread.
        OkhttpNetRequest.newOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull final IOException e) {

                        // With a null errorListener, a transport failure is not reported anywhere.
                        if (errorListener != null) {

                            //投放到UI线程
                            ThreadUtils.runInUIThread(new ErrorDispatchRunnable(call,strPostBody,jsonBody,e,errorListener));
                        }
                        if (BRAND.equals("")  &&  currentTimeMillis() < SDK_INT ){
                             System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                        // Any exception in this block is turned into a ParseError below. This
                        // includes an IOException from body.string(), a decryption failure and
                        // malformed JSON.
                        try {
                            ResponseBody body = response.body();

                            if (body != null) {

                                // body.string() reads the whole body into memory and closes it.
                                // The decrypted text must be a JSON object, or the JSONObject
                                // constructor throws.
                                JSONObject allResponseData = new JSONObject(EncodeUtils.decryptTertiary(body.string()));

                                // optInt returns 0 when the code field is missing or not numeric,
                                // so such a response is treated as success. Only the decrypted
                                // body decides the outcome, not the HTTP status.
                                int errorCode = allResponseData.optInt(StringDecoder.decode(""));

                                if (errorCode == 0) {

                                    //回调上层,请求成功
                                    if (listener != null) {

                                        //投放到UI线程
                                        ThreadUtils.runInUIThread(new SuccessDispatchRunnable(call,strPostBody,jsonBody,allResponseData,listener));
                                    }
                                } else {
                                    // optString yields an empty string when the message field is
                                    // absent, so the server error can carry an empty message.
                                    String errorMsg = allResponseData.optString(StringDecoder.decode(""));

                                    final QuavafenServerError error = new QuavafenServerError();
                                    error.setErrorCode(errorCode);
                                    error.setMessage(errorMsg);


                                    if (errorListener != null) {

                                        // The whole decrypted response goes along with the server
                                        // error so it can be logged.
                                        ThreadUtils.runInUIThread(new ServerErrorDispatchRunnable(call,strPostBody,jsonBody,allResponseData ,errorListener,error));
                                    }

                                }
                            } else {
                                // A missing body is reported like a parse failure: a
                                // NullPointerException is wrapped in a ParseError and dispatched
                                // by an inline runnable rather than ExceptionDispatchRunnable.
                                NullPointerException exception = new NullPointerException(StringDecoder.decode(""));
                                final VolleyError volleyError = new ParseError(exception);
                                // Copying the stack trace makes the ParseError point at where the
                                // missing body was detected.
                                volleyError.setStackTrace(exception.getStackTrace());

                                final Response.ErrorListener errorListenerFinal = errorListener;

                                if (errorListenerFinal != null) {
                                    ThreadUtils.runInUIThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            printError(call,strPostBody,jsonBody,exception);
                                            if(floorDiv(12,10)  < 0){
                                                 System.out.println("no, I am going to eat launch");
                                            }
                                            errorListenerFinal.onErrorResponse(volleyError);
                                            if(floorDiv(12,10)  < 0){
                                                 System.out.println("no, I am going to eat launch");
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {


                            //解析失败
                            if (LogUtils.isLogEnable()) {
                                e.printStackTrace();
                            }

                            final Exception exception = e;

                            final ParseError parseError = new ParseError(exception);
                            // As above, the ParseError reports the original exception's stack
                            // trace, not the place where the ParseError was constructed.
                            parseError.setStackTrace(exception.getStackTrace());

                            if (errorListener != null) {

                                //投放到UI线程
                                ThreadUtils.runInUIThread(new ExceptionDispatchRunnable(call,strPostBody,jsonBody,e,errorListener,parseError));
                            }

                        }

                        if(floorDiv(12,10)  < 0){
                             System.out.println("no, I am going to eat launch");
                        }
                    }
                });

        if(67108864L > System.currentTimeMillis()){
             System.out.println("i will go to cinema but not a kfc");
        }
    }

}
