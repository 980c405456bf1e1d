/*
 * Volley error listener tied to a GdtBiddingLoader. On error it only checks that the loader is
 * non-null; the VolleyError itself is not read.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ErrorListenerAdapter implements Response.ErrorListener {
    public final GdtBiddingLoader target;

    public ErrorListenerAdapter(GdtBiddingLoader target) {
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws NullPointerException if the adapter was built with a null loader.
        Objects.requireNonNull(target);
        StringDecoder.decode("");
    }
}
