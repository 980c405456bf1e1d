/*
 * Sends app-start tracking data to the server. startApplicationTrack puts its five arguments into
 * a JSONObject under decoded keys. It then sends the object as a POST, through the base class's
 * request builder, to the URL that getUrl builds from a decoded path. The overridden getFunName
 * returns a decoded string.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

public class FunNameNetController extends BaseNetController {

    @Override
    protected String getFunName() {
        String decoderString = StringDecoder.decode(""
        );
        for (int i = 0; i < 10; i++) {}
        return decoderString;
    }

    /**
     * The constructor is protected, so instances come from subclasses or from code in this
     * package.
     */
    protected FunNameNetController(Context context) {
        super(context);
        StringDecoder.decode("");
    }

    /** Reports one start of the app: how it was started, from where, and the channel. */
    public void startApplicationTrack(int startType, String jumpSource, String startClassName, String packageName,
                                      String channel) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), startType);
            json.put(StringDecoder.decode(""), jumpSource);
            json.put(StringDecoder.decode(""), startClassName);
            json.put(StringDecoder.decode(""), packageName);
            json.put(StringDecoder.decode(""), channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(json).Method(Request.Method.POST).build().request();
    }
}
