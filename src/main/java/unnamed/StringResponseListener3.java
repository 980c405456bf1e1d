/*
 * Volley listener that holds a BiddingAdLoader; on a response it casts the payload to String and
 * requires the loader to be non-null, so a null loader fails only when a response arrives.
 */
package unnamed;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public final class StringResponseListener3 implements Response.Listener {
    public final BiddingAdLoader callback;

    @Override
    public final void onResponse(Object response) {
        BiddingAdLoader biddingAdLoader = this.callback;
        String response_ = (String) response;
        Objects.requireNonNull(biddingAdLoader);
        StringDecoder.decode("");
    }

    public StringResponseListener3(BiddingAdLoader loader) {
        this.callback = loader;
    }
}
