/*
 * A Volley response listener bound to a KuaishouBiddingLoader. On each response it casts the body
 * to String, which throws for any other type, and it requires the loader to be non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener implements Response.Listener {
    public final KuaishouBiddingLoader owner;

    @Override
    public final void onResponse(Object response) {
        KuaishouBiddingLoader loader = this.owner;
        String body = (String) response;
        // A null loader is only detected here, when a response arrives, because the constructor
        // does not check it.
        Objects.requireNonNull(loader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public StringResponseListener(KuaishouBiddingLoader kuaishouBiddingLoader) {
        this.owner = kuaishouBiddingLoader;
    }
}
