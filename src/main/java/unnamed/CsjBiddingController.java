/*
 * Sends a server-to-server bid request for a CSJ ad position as a protobuf POST and hands the
 * outcome to an ICommonRequestListener typed for CSJS2SBiddingBean.Resp. A lazily created
 * singleton keeps the app context that both request paths pass to ProtobufNetRequest. requestBid
 * checks the frequency flag in AdConfigManager on every call. When the flag is set,
 * requestCustomBid sends a BidRequest that carries a session id, the client ip, one ad slot and
 * the SDK token. Otherwise a Req with the token and one ad-lot string is posted to a URL built on
 * the third host, and each path wraps the caller's listener in its own success and failure
 * adapters.
 */
package unnamed;

import com.android.volley.Request;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * CSJ 竞价请求控制层
 */
public final class CsjBiddingController extends BaseNetController {
    /**
     * Private so that the holder below is the only place that creates an instance; the base class
     * receives the context from AdSdk at that moment.
     */
    private CsjBiddingController() {
        super(com.xm.ark.adcore.core.AdSdk.getAppContext());
    }

    /**
     * Holder idiom: this nested class is initialised on the first getInstance call, and class
     * initialisation runs once, so every caller shares one controller.
     */
    private static class SingletonHolder {
        private static final CsjBiddingController instance = new CsjBiddingController();
    }

    public static CsjBiddingController getInstance() {
        return CsjBiddingController.SingletonHolder.instance;
    }

    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * The ip argument is only read on the custom path, so on the default path it is ignored. A
     * null token becomes a non-null string through ProtobufUtils before it reaches the protobuf
     * builder. The slot identifier joins three decoded literals with the product id, appid and
     * positionId in that order, and both paths build it the same way.
     */
    public void requestBid(String token, String appid, String positionId, String ip, ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        if (AdConfigManager.getInstance().isFrequencyEnabled()) {
            requestCustomBid(token, appid, positionId, ip, listener);
        } else {
            // The parsed body is a Resp, which matches the listener's type.
            // BiddingResponseListener3 and RequestErrorListener3 forward success and failure to
            // the caller's listener.
            ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                    .RequestProtobuf(CSJS2SBiddingBean.Req.newBuilder()
                            .setToken(ProtobufUtils.toNonNullString(token))
                            .addAdsLots(com.quavafen.callshow.StringDecoder.decode("") + com.xm.ark.adcore.core.AdSdk.getProductId() + com.quavafen.callshow.StringDecoder.decode("")
                                    + appid + com.quavafen.callshow.StringDecoder.decode("") + positionId)
                            .build())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), com.quavafen.callshow.StringDecoder.decode(""), com.quavafen.callshow.StringDecoder.decode("")))
                    .Method(Request.Method.POST)
                    .Success(new BiddingResponseListener3(listener))
                    .Fail(new RequestErrorListener3(listener))
                    .build()
                    .request();
        }
    }

    /**
     * A new request id comes from AdStatReporter.createSessionId on each call. customResponse() is
     * set on the builder, and the parsed body is a BidResponse while the listener expects Resp, so
     * BidResponseListener sits between the two. The URL is a decoded literal here instead of
     * coming from NetSeverUtils.
     */
    private void requestCustomBid(String token, String appid, String positionId, String ip, ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .customResponse()
                .RequestProtobuf(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(ProtobufUtils.toNonNullString(AdStatReporter.createSessionId()))
                        .setAdxName(com.quavafen.callshow.StringDecoder.decode(""))
                        .setIp(ProtobufUtils.toNonNullString(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(com.quavafen.callshow.StringDecoder.decode("") + com.xm.ark.adcore.core.AdSdk.getProductId() + com.quavafen.callshow.StringDecoder.decode("")
                                        + appid + com.quavafen.callshow.StringDecoder.decode("") + positionId)
                                .build())
                        .setSdkToken(ProtobufUtils.toNonNullString(token))
                        .build()
                )
                .Url(com.quavafen.callshow.StringDecoder.decode(""))
                .Method(Request.Method.POST)
                .Success(new BidResponseListener(listener))
                .Fail(new ErrorResponseListener(listener))
                .build()
                .request();
    }

}
