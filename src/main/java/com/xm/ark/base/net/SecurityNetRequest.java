/*
 * Builds and runs Volley requests whose JSON body is encrypted with EncodeUtils.encryptTertiary
 * and whose reply text is decrypted with decryptTertiary, then unwrapped from a status envelope.
 * The flow starts at requestBuilder, which returns a SecurityBuilder whose build checks the URL
 * and creates this request. createRequest then wires a SecurityResponseListener and an error
 * lambda into a SecurityJsonObjectRequest. Volley decrypts the reply in parseNetworkResponse on a
 * worker thread. deliverResponse then either passes the data string on or reports a
 * QuavafenServerError. Every error goes through notifyErrorListener to mErrorListener.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStringUtils;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * Runs after the base constructor and sets the success status to 0, so status 0 in the reply
     * envelope means success for these requests.
     */
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        mSuccessCode = 0;
    }

    /**
     * The log-enabled branch has no lasting effect. The one real step is forwarding to
     * mErrorListener, and the error is dropped when no listener is set.
     */
    private void notifyErrorListener(String url, VolleyError e) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
            AdStringUtils.concat("", "", "", "");
            if (e != null) {
                e.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(e);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The builder shares the request queue returned by NetWorker.getRequestQueue for this context.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }

    @Override
    protected Request<?> createRequest(String url, JSONObject jsonRequest) {
        // The url argument feeds both the response listener and the header string of the Volley
        // request. The request itself is sent to mRequestUrl.
        SecurityResponseListener stringListener = new SecurityResponseListener(SecurityNetRequest.this, url);
        Response.ErrorListener errorListener = (error) -> {
            notifyErrorListener(url, error);
        };

        // The builder's mMethod and the current mSuccessCode (0 from the constructor) are copied
        // into the Volley request when it is created.
        Request<String> stringRequest = new SecurityJsonObjectRequest(mMethod, mRequestUrl, jsonRequest, url,
                stringListener, errorListener, mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            stringRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Used when no policy was supplied: 30000 ms initial timeout, one retry, backoff
            // multiplier 1. Volley adds timeout × multiplier per retry, so the retry waits 60000
            // ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
        }
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
            }
            AdStringUtils.concat("", "", "", "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return stringRequest;
    }

    /**
     * A Volley request typed on String. Its body is the encrypted JSON text, its listener is
     * wrapped in JsonResponseWrapper, and its raw reply is decrypted before the envelope check.
     */
    static class SecurityJsonObjectRequest extends JsonRequest<String> {

        public static final int STATUS_SUCCESS = 0;

        /**
         * The envelope status that counts as success, set from the constructor argument.
         */
        private int mSuccessCode = STATUS_SUCCESS;
        /**
         * The header string, with one decoded key removed when it parses as JSON.
         */
        private String mHeaderStr;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            // jsonRequest must not be null, since toString is called on it before super returns.
            // JsonRequest stores the encrypted string as the request body.
            super(method, url, EncodeUtils.encryptTertiary(jsonRequest.toString()), new JsonResponseWrapper(listener,
                    errorListener), errorListener);
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                EncodeUtils.encryptTertiary(jsonRequest.toString());
            }
            mSuccessCode = successCode;
            mHeaderStr = headerStr;
            // This is the same header clean-up as in QuavafenJsonObjectRequest, except that a
            // parse failure is swallowed silently. A non-JSON value, such as a plain url from
            // createRequest, is kept as is.
            try {
                JSONObject headerJsonObject = new JSONObject(headerStr);
                if (headerJsonObject.has(StringDecoder.decode(""))) {
                    headerJsonObject.remove(StringDecoder.decode(""));
                    mHeaderStr = headerJsonObject.toString();
                }

            } catch (JSONException e) {
            }

        }

        @Override
        protected void deliverResponse(String finalResponse) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            try {
                final JSONObject jsonObject = new JSONObject(finalResponse);
                // optInt yields 0 for a missing status, which matches the default success code.
                int status = jsonObject.optInt(StringDecoder.decode(""));
                if (status == mSuccessCode) {
                    // optString returns "" rather than null, so the branch turns on comparing the
                    // data field with a decoded constant. On a match, a decoded fallback string is
                    // delivered instead of the field.
                    if (jsonObject.optString(StringDecoder.decode("")) != null && !StringDecoder.decode
                            ("").equals(jsonObject.optString(StringDecoder.decode("")))) {
                        super.deliverResponse(jsonObject.optString(StringDecoder.decode("")));
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    // Same error path as QuavafenJsonObjectRequest: the raw status becomes
                    // errorCode, and a missing message becomes "".
                    String errString = jsonObject.optString(StringDecoder.decode(""));
                    QuavafenServerError quavafenServerError = new QuavafenServerError();
                    quavafenServerError.setErrorCode(status);
                    quavafenServerError.setMessage(errString);
                    deliverError(quavafenServerError);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public String getBodyContentType() {
            // A decoded string replaces JsonRequest's default content type.
            String contentType = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return contentType;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response<String> parsed;
            try {
                // Decodes with the platform default charset, which is UTF-8 on Android. Any
                // exception from decryptTertiary becomes a ParseError.
                String jsonString = new String(response.data);

                parsed = Response.success(EncodeUtils.decryptTertiary(jsonString), HttpHeaderParser
                        .parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> error = Response.error(new ParseError(e));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return error;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return parsed;
        }

        /**
         * 返回请求头
         *
         * @return 请求头
         * @throws AuthFailureError
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {


            // When a header string is set, it is sent as the only header, under a decoded name.
            // Otherwise Volley's default, empty, headers apply.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                HashMap<String, String> header = new HashMap<String, String>();
                header.put(StringDecoder.decode(""), mHeaderStr);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return header;
            }
            Map<String, String> headers = super.getHeaders();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return headers;
        }

    }

    /**
     * Fills in defaults and checks required fields before creating the request.
     */
    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {
        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // When no data was set, an empty JSONObject is used, so the body is the encrypted form
            // of "{}".
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A missing URL fails fast here, before any request object or Volley request exists.
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw exception;
            }
            SecurityNetRequest request = new SecurityNetRequest(SecurityBuilder.this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }
    }

}
