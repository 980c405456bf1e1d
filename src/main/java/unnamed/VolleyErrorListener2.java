/*
 * Error callback for a Volley request made on behalf of a KuaishouBiddingLoader; it checks that
 * the loader is non-null and takes no further action on the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener2 implements Response.ErrorListener {
    public final KuaishouBiddingLoader target2;

    @Override
    public final void onErrorResponse(VolleyError error) {
        Objects.requireNonNull(target2);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorListener2(KuaishouBiddingLoader target) {
        this.target2 = target;
    }
}
