/*
 * Volley error callback bound to a bidding ad loader; it only requires a non-null owner.
 */
package unnamed;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final BiddingAdLoader owner;

    @Override
    public final void onErrorResponse(VolleyError it) {
        // A null owner throws NullPointerException when an error response arrives, not when the
        // listener is built.
        Objects.requireNonNull(this.owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorListener(BiddingAdLoader owner) {
        this.owner = owner;
    }
}
