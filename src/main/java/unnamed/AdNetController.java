/*
 * Sends GET requests for a given path through the request builder inherited from
 * BaseNetController, passing the caller's listeners straight through so results arrive only via
 * those callbacks.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class AdNetController extends BaseNetController {

    protected AdNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void requestData(String path,
                               Response.Listener<JSONObject> success,
                               Response.ErrorListener error) {
        // The path goes through StringHelper.join and then getUrl to form the request address; the
        // JSON body stays empty for this GET.
        final String url = getUrl(StringHelper.join("", new StringBuilder(), path));

        JSONObject jsonData = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(jsonData)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}
