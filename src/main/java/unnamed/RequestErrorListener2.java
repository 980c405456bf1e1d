/*
 * Turns a failed Volley request into a call to ICommonRequestListener.onFail. The message passed
 * on is the error's message, or a string from StringDecoder when the error object itself is null.
 * The listener is called synchronously on the thread Volley uses to deliver errors.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;

public final class RequestErrorListener2 implements Response.ErrorListener {

        public final String requestTag;
        public final ICommonRequestListener listener;

        public RequestErrorListener2(String requestTag, ICommonRequestListener listener) {
            this.requestTag = requestTag;
            this.listener = listener;
        }

        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            ICommonRequestListener listener = this.listener;
            String fallback = StringDecoder.decode("");
            // getMessage can itself return null, and in that case onFail receives null. The
            // fallback only covers a missing error object.
            String message = volleyError != null ? volleyError.getMessage() : fallback;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            listener.onFail(message);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
        }
    }
