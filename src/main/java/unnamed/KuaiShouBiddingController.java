/*
 * Sends Kuaishou server-to-server bidding requests and passes the result to an
 * ICommonRequestListener. One shared instance is created lazily through Holder and bound to the
 * app context. requestBidding chooses the transport from AdConfigManager's frequency flag: when it
 * is on, a JSON body is posted through Volley's request queue; otherwise a protobuf request goes
 * to a URL on host3. In both paths results and errors come back through listener wrapper classes.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求S2S竞价
 */
public class KuaiShouBiddingController extends BaseNetController {

    /**
     * Callers outside the package or subclasses use getInstance, which returns the shared instance
     * from Holder.
     */
    protected KuaiShouBiddingController() {
        super(AdSdk.getAppContext());
    }

    @Override
    protected String getFunName() {
        String bidding = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return bidding;
    }

    @Override
    protected String getHost() {
        // Uses host3, the same host as the protobuf path.
        String host3 = NetSeverUtils.getHost3();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return host3;
    }

    /**
     * 请求S2S竞价信息
     *
     * @param token         竞价token
     * @param defaultPosId  默认posId
     * @param requestId     请求Id
     * @param listener      回调
     */
    public final void requestBidding(String token, String defaultPosId, String requestId, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        // The frequency flag selects the JSON request; otherwise the protobuf request is used.
        if (AdConfigManager.getInstance().isFrequencyEnabled()) {
            String url = StringDecoder.decode("");
            // 改用json进行请求
            String mediaId = "";
            AdConfigManager instance = AdConfigManager.getInstance();
            Objects.requireNonNull(instance);
            GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
            if (null != globalConfig) {
                mediaId = globalConfig.ksMediaId;
            }

            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // Errors while building the JSON or queueing the request are passed to listener.onFail
            // with the exception message instead of propagating.
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(""), mediaId); // 媒体ID
                object.put(StringDecoder.decode(""), requestId); // 请求Id
                object.put(StringDecoder.decode(""), token); // token

                // The ads array has a single entry holding defaultPosId and the constant 1.
                JSONArray arr = new JSONArray();
                JSONObject ad = new JSONObject();
                ad.put(StringDecoder.decode(""), defaultPosId);
                ad.put(StringDecoder.decode(""), 1);
                arr.put(0, ad);
                object.put(StringDecoder.decode(""), arr);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                object.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // The request is sent asynchronously on NetWorker's shared queue; both result
                // listeners get the url and the caller's listener.
                NetWorker.getRequestQueue(AdSdk.getAppContext()).add(new JsonObjectRequest(
                        Request.Method.POST,
                        url,
                        object,
                        new KsBiddingResponseListener(url, listener),
                        new RequestErrorListener(url, listener)));
            } catch (Exception e) {
                listener.onFail(e.getMessage());
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            // requestId is not sent on this path.
            requestBiddingViaProtobuf(token, defaultPosId, listener);
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 使用Protobuf请求S2S竞价信息
     *
     * @param token         竞价token
     * @param defaultPosId  默认posId
     * @param listener      回调
     */
    private void requestBiddingViaProtobuf(String token,
                                           String defaultPosId,
                                           ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        // Long.parseLong throws NumberFormatException for a non-numeric defaultPosId, and nothing
        // here catches it; a null token becomes a non-null string first.
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(ProtobufUtils.toNonNullString(token))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                        .setPosId(Long.parseLong(defaultPosId)).build()
                ).build();

        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(req
                )
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(new KsProtobufSuccessListener(listener))
                .Fail(new RequestErrorListener3(listener))
                .build()).request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////

    private static class Holder {
        /**
         * Created once, the first time getInstance touches Holder, through JVM class
         * initialisation.
         */
        private static final KuaiShouBiddingController instance = new KuaiShouBiddingController();
    }

    public static KuaiShouBiddingController getInstance() {
        KuaiShouBiddingController controller = Holder.instance;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }

}
