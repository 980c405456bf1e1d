/*
 * Volley error listener that forwards a failure message to an ICommonRequestListener. It uses the
 * error's own message when an error object is given, otherwise a decoded default.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * @description: 请求错误监听
 *
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final String requestTag;
    public final ICommonRequestListener listener;

    public RequestErrorListener(String requestTag, ICommonRequestListener listener) {
        this.requestTag = requestTag;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ICommonRequestListener commonRequestListener = listener;
        // The default applies only when volleyError is null; for a non-null error, getMessage can
        // still return null, and that null is what gets passed on.
        String volleyMessage = StringDecoder.decode("");
        if (volleyError != null) {
            volleyMessage = volleyError.getMessage();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The listener given at construction must be non-null, or this line throws
        // NullPointerException.
        commonRequestListener.onFail(volleyMessage);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
