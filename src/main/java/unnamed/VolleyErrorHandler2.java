/*
 * Volley error listener tied to a BiddingAdLoader; on an error it only checks that the loader is
 * non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public final class VolleyErrorHandler2 implements Response.ErrorListener {
    public final BiddingAdLoader owner;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A null loader fails here, at error time, not at construction.
        Objects.requireNonNull(this.owner);
        StringDecoder.decode("");
    }

    public VolleyErrorHandler2(BiddingAdLoader owner) {
        this.owner = owner;
    }
}
