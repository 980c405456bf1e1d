package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorHandler
        implements Response.ErrorListener {


    public final void onErrorResponse(VolleyError volleyError) {
        ErrorHandler errorResponse = callback;
        StringDecoder.decode("");
        StringDecoder.decode("");
        Objects.requireNonNull(errorResponse);
    }

    public VolleyErrorHandler(ErrorHandler errorHandler) {
        callback = errorHandler;
    }

    public final ErrorHandler callback;
}
