/*
 * A Volley JsonObjectRequest that sends a JSON body and reads a status envelope from the response.
 * The constructor prepares the header string. When sending, Volley calls getHeaders, getBody and
 * getBodyContentType. On a worker thread, parseNetworkResponse turns the response bytes into a
 * JSONObject through FileUtil.getUnZipString. At delivery, deliverResponse compares the envelope
 * status with mSuccessCode. On a match, the listener gets an inner object; otherwise the error
 * listener gets a QuavafenServerError with the status and message.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStringUtils;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Of these status constants, only STATUS_SUCCESS is used in this class, as the default success
     * status.
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;
    public static final int STATUS_SUCCESS = 0;

    /**
     * The envelope status value treated as success. Any other value, including the negative
     * constants above, is delivered as a QuavafenServerError.
     */
    private int mSuccessCode = STATUS_SUCCESS;
    /**
     * Either the header string exactly as passed in, or that string re-serialized with one decoded
     * key removed.
     */
    private String mHeaderStr;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        mHeaderStr = headerStr;
        try {
            // If headerStr does not parse as a JSON object, the JSONException is printed and
            // mHeaderStr keeps the raw value. For example, with decoded key k, {"k":1,"a":2}
            // becomes {"a":2}.
            JSONObject headerJsonObject = new JSONObject(headerStr);
            if (headerJsonObject.has(StringDecoder.decode(""))) {
                headerJsonObject.remove(StringDecoder.decode(""));
                mHeaderStr = headerJsonObject.toString();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSuccessCode = successCode;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        AdStringUtils.newBuilder("").append(StringDecoder.decode("")).append(response).toString();
        try {
            // optInt returns 0 when the field is missing or not numeric. With the default
            // mSuccessCode of 0, a response that lacks the status field therefore counts as
            // success.
            int status = response.optInt(StringDecoder.decode(""));
            if (status == mSuccessCode) {
                // optJSONObject returns null when the inner field is missing or is not an object,
                // so the success listener may receive null.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                // Example: status -3 against mSuccessCode 0 delivers an error with errorCode -3.
                // optString gives "" when the message field is absent.
                String errString = response.optString(StringDecoder.decode(""));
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
            // The original stack trace is copied so the ParseError points at the failure site, not
            // at this line.
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }


    @Override
    public String getBodyContentType() {
        // A decoded string replaces JsonRequest's default body content type.
        String contentType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return contentType;
    }

    @Override
    public byte[] getBody() {
        // The body is returned unchanged; the gzip subclass wraps this result.
        byte[] zipBody = super.getBody();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return zipBody;
    }

    /**
     * 返回请求头
     *
     * @return 请求头
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {


        // When a header string exists, it is the only header sent, under one decoded name, and the
        // parent's headers are not merged in.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            HashMap<String, String> header = new HashMap<String, String>();
            header.put(StringDecoder.decode(""), mHeaderStr);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return header;
        }
        Map<String, String> headers = super.getHeaders();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> parsed;
        try {
            // A failure in either step, unzipping or JSON parsing, becomes a ParseError, so Volley
            // routes it to the error listener and deliverResponse is never called. Cache metadata
            // comes from the response headers.
            String jsonString = FileUtil.getUnZipString(response.data);
            parsed = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> error = Response.error(new ParseError(e));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return error;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return parsed;

    }


}
