/*
 * Wraps a Volley request whose body is a serialized protobuf message and whose reply is parsed
 * into a protobuf type chosen by the caller. requestBuilder seeds a ProtobufBuilder with a
 * response prototype and the request queue for the context; build fills in empty request data and
 * requires a URL. createRequest, an override of the base class, wraps the caller's listeners with
 * debug logging, picks a retry policy and returns a ProtobufRequest. That request sends the
 * message bytes, keeps the raw reply bytes, and on delivery either parses them directly or first
 * unwraps a NetProtobuf.Response envelope whose code must be 0.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdStringUtils;

/**
 * 网络请求的一种封装
 * Protobuf格式
 */
public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

    /**
     * Message serialized as the request body; when null the request carries no body.
     */
    private final Message mRequestProtobuf;

    /**
     * Prototype of the response type, used only to obtain an empty builder via newBuilderForType,
     * so its own field values never reach parsed results.
     */
    private final T mT;

    /**
     * True means the reply bytes are the target message itself; false means they are a
     * NetProtobuf.Response envelope around it.
     */
    private boolean isCustomResponse;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        mRequestProtobuf = builder.mRequestProtobuf;
        mT = builder.mT;
        isCustomResponse = builder.isCustomResponse;

        // Sets the base success code to 0, the same value ProtobufRequest.STATUS_SUCCESS checks in
        // the envelope.
        mSuccessCode = 0;
    }

    /**
     * Entry point for callers; message is a prototype of the expected reply type, typically its
     * default instance.
     */
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T message) {
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).ResponseClass(message);
    }

    @Override
    protected Request<?> createRequest(String authorization, JSONObject jsonObject) {

        // Success path: optional logging of request and reply, then hand-off to mListener; if no
        // listener was set the parsed reply is dropped.
        Response.Listener<T> listener = (T response) -> {
            if (LogUtils.isLogEnable()) {
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");

                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");

                // Printing of the reply is skipped for null replies and for replies whose simple
                // class name equals the resolved name.
                if (response != null
                        && !response.getClass().getSimpleName().equals(StringDecoder.StringResolver(""))) {
                    StringDecoder.StringResolver("");
                    StringDecoder.StringResolver("");
                    JsonFormat.printToString(response);
                }
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
            }

            if (mListener != null) {
                mListener.onResponse(response);
            }
        };

        // Error path mirrors the success path: optional logging, then forwarding to mErrorListener
        // if one was set.
        Response.ErrorListener errorListener = (VolleyError error) -> {
            if (LogUtils.isLogEnable()) {
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");

                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
                AdStringUtils.printLog("", "", "", "");
                if (error != null) {
                    error.getMessage();
                }
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
            }

            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };

        Request<?> request = new ProtobufRequest<>(mMethod, mRequestUrl, authorization, mRequestProtobuf, mT, isCustomResponse, listener, errorListener);

        // A caller-supplied policy wins. The default uses a 30000 ms timeout, 1 retry and a
        // backoff multiplier of 1.0, so in Volley the retry waits up to 30000 + 30000 * 1.0 =
        // 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }

        if (LogUtils.isLogEnable()) {
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");

            // The debug log shows mRequestArray when it is set, otherwise the protobuf request
            // message.
            if (mRequestArray != null) {
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                mRequestArray.toString();
            } else {
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
            }
            AdStringUtils.printLog("", "", "", "");
        }

        return request;
    }

    /**
     * 请求的构造器
     */
    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {

        /**
         * Accepts any message subtype, so the request type need not match the response type T.
         */
        private Message mRequestProtobuf;

        private T mT;

        /**
         * Envelope parsing is the default; only customResponse switches it off, and nothing
         * switches it back.
         */
        private boolean isCustomResponse = false;

        /**
         * Private and only called by requestBuilder, so a builder gets its prototype from that
         * single path.
         */
        private ProtobufBuilder<T> ResponseClass(T T) {
            this.mT = T;
            return this;
        }

        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M request) {
            this.mRequestProtobuf = request;
            return this;
        }

        public ProtobufBuilder<T> customResponse() {
            this.isCustomResponse = true;
            return this;
        }

        private ProtobufBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public ProtobufNetRequest<T> build() {
            // Defaults request data to an empty JSON object so the built request never holds null
            // data.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // A URL is mandatory; building without one throws IllegalArgumentException.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.StringResolver(""));
            }

            return new ProtobufNetRequest<>(this);
        }
    }

    /**
     * Volley request typed on raw bytes; conversion to T is deferred to deliverResponse, so parse
     * failures there become ParseError deliveries instead of network-thread failures.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        public static final int STATUS_SUCCESS = 0;
        private final String mHeaderStr;

        /**
         * Held while reading the success listener in parseResponse.
         */
        private final Object mLock = new Object();
        private final MessageLite mRequestProtobuf;
        @Nullable
        private final Response.Listener<T> mSuccessListener;

        private final T mT;
        private final boolean isCustomResponse;

        public ProtobufRequest(int method, String url, String authorization, MessageLite requestProtobuf,
                               T T, boolean isCustomResponse, Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.mHeaderStr = authorization;
            this.mRequestProtobuf = requestProtobuf;
            this.mSuccessListener = listener;

            this.mT = T;
            this.isCustomResponse = isCustomResponse;
        }

        /**
         * Merges the bytes into a fresh builder from the prototype and builds it; malformed bytes
         * throw InvalidProtocolBufferException, which deliverResponse turns into a ParseError.
         * With no success listener the bytes are never parsed, so no error is raised.
         */
        private void parseResponse(ByteString byteString) throws InvalidProtocolBufferException {
            if ((mSuccessListener != null)) {
                Response.Listener<T> listener;
                synchronized (mLock) {
                    listener = mSuccessListener;
                }
                listener.onResponse((T) mT.newBuilderForType().mergeFrom(byteString).build());
            }
        }

        @Nullable
        @Override
        public byte[] getBody() {
            // Serializes the request message on each call; null means Volley sends no body.
            return mRequestProtobuf != null ? mRequestProtobuf.toByteArray() : null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.StringResolver("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty authorization value yields a map with just that one header; a null or
            // empty value falls back to the base headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                HashMap<String, String> authHeader = new HashMap<>();
                authHeader.put(StringDecoder.StringResolver(""), mHeaderStr);
                return authHeader;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                return Response.success(
                        response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                // A custom response is the message itself; otherwise it is wrapped in NetProtobuf.Response
                if (isCustomResponse) {
                    parseResponse(ByteString.copyFrom(response));
                } else {
                    // The envelope carries a code, a message and the payload bytes. For example,
                    // code 0 with data leads to parseResponse on that data, while a code such as
                    // 401 becomes a QuavafenServerError with code 401 and the envelope message,
                    // sent to the error listener.
                    NetProtobuf.Response responseEntity = NetProtobuf.Response.parseFrom(response);

                    if (LogUtils.isLogEnable()) {
                        StringDecoder.StringResolver("");
                        StringDecoder.StringResolver("");
                        JsonFormat.printToString(responseEntity);
                    }

                    if (responseEntity.getCode() == STATUS_SUCCESS) {
                        parseResponse(responseEntity.getData());
                    } else {
                        QuavafenServerError error = new QuavafenServerError();
                        error.setErrorCode(responseEntity.getCode());
                        error.setMessage(responseEntity.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Copies the parse exception's stack trace onto the ParseError so the trace points
                // at the failed parse.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }
    }
}
