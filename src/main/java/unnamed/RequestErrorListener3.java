/*
 * Forwards Volley request errors to an ICommonRequestListener by passing the error's message to
 * onFail.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class RequestErrorListener3 implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // The message may be null when the VolleyError carries none.
        this.listener.onFail(volleyError.getMessage());
    }

    public RequestErrorListener3(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
