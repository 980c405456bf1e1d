/*
 * Handles a Volley error for a BiddingAdLoader. On an error it only checks that the loader
 * reference is non-null and never reads the VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public final class VolleyErrorHandler
        implements Response.ErrorListener {


    public final void onErrorResponse(VolleyError volleyError) {
        BiddingAdLoader errorResponse = callback;
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Throws NullPointerException when the handler was built with a null loader.
        Objects.requireNonNull(errorResponse);
    }

    public VolleyErrorHandler(BiddingAdLoader errorHandler) {
        callback = errorHandler;
    }

    public final BiddingAdLoader callback;
}
