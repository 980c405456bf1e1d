/*
 * Sends source information to a commerce endpoint as a JSON POST through the base network
 * controller. The holder class creates one instance, lazily, on the first getInstance call, using
 * the SDK's application context. getUrl joins the commerce host, the function name from getFunName
 * and a request type. submitRequest builds the body and hands it to the request builder; any
 * exception while building is printed and swallowed, so the caller sees no error.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    /**
     * The JVM initializes this holder only when getInstance first touches it, and class
     * initialization runs once under the JVM's own locking.
     */
    private static class SingletonHolder {
        private static final CommerceNetController instance = new CommerceNetController();
    }

    public static CommerceNetController getInstance() {
        return CommerceNetController.SingletonHolder.instance;
    }

    protected CommerceNetController() {
        super(AdSdk.getAppContext());
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String Type) {
        // The same function name from getFunName is used for every request type, so only Type
        // varies between endpoints.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), Type);
    }

    /**
     * 以 POST 方式提交来源信息
     */
    public void submitRequest(String CommerceSource,String CommerceName,String AliasName) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), CommerceSource);
            // The name field is left out of the body when null or empty, while source and alias
            // are put without any check.
            if (!TextUtils.isEmpty(CommerceName)) {
                jsonObject.put(StringDecoder.decode(""), CommerceName);
            }
            jsonObject.put(StringDecoder.decode(""), AliasName);
            // submitRequest returns nothing, so neither the response nor the error reaches the
            // caller.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(response -> {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    })
                    .Fail(error -> {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        error.getMessage();
                    })
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
