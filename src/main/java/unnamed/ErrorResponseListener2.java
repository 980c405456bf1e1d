/*
 * Volley error callback tied to a Kuaishou bidding loader; it only checks that the loader
 * reference is present.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ErrorResponseListener2 implements Response.ErrorListener {
    public final KuaishouBiddingLoader owner;


    @Override
    public final void onErrorResponse(VolleyError error) {
        // A null owner surfaces as NullPointerException here, when the error arrives, not at
        // construction.
        Objects.requireNonNull(this.owner);

        StringDecoder.decode("");
        StringDecoder.decode("");
    }


    public ErrorResponseListener2(KuaishouBiddingLoader
                                          owner) {
        this.owner = owner;
    }
}
