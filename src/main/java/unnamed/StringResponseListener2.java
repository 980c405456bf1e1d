/*
 * Volley success listener bound to a BiddingAdLoader that expects the response body as a String.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Objects;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public final   class StringResponseListener2 implements Response.Listener {
      public final  BiddingAdLoader target;

      @Override
      public final void onResponse(Object response) {
         BiddingAdLoader  target = this.target;
         // The cast throws ClassCastException if Volley delivers anything other than a String.
         String resResponse = (String) response;
         // Throws NullPointerException when the listener was constructed with a null target.
         Objects.requireNonNull(target);
         StringDecoder.decode("");
         StringDecoder.decode("");
      }

      public StringResponseListener2( BiddingAdLoader target) {
            this.target = target;
         }

}
