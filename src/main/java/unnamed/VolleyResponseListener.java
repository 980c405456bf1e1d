package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyResponseListener implements Response.Listener {
    public final GdtBiddingLoader owner;

    public VolleyResponseListener(GdtBiddingLoader thisRef) {
        this.owner = thisRef;
    }

    @Override
    public final void onResponse(Object obj) {
        GdtBiddingLoader owner = this.owner;
        String response = (String) obj;
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
    }
}
