/*
 * Volley success listener bound to a bidding loader; it casts the result to String and checks that
 * the owner is non-null, but does not hand the response to the owner.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyResponseListener implements Response.Listener {
    public final GdtBiddingLoader owner;

    public VolleyResponseListener(GdtBiddingLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object result) {
        GdtBiddingLoader owner = this.owner;
        String response = (String) result;
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
    }
}
