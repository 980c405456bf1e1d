package unnamed;

import com.android.volley.Response;

import java.util.Objects;

import com.quavafen.callshow.StringDecoder;

public final   class StringResponseListener2 implements Response.Listener {
      public final  ErrorHandler target;

      @Override
      public final void onResponse(Object response) {
         ErrorHandler  target = this.target;
         String resResponse = (String) response;
         Objects.requireNonNull(target);
         StringDecoder.decode("");
         StringDecoder.decode("");
      }

      public StringResponseListener2( ErrorHandler target) {
            this.target = target;
         }

}
