/*
 * Base for loaders of one SDK that can join server-side bidding. loadAfterInit either gets a bid
 * token and asks KuaiShouBiddingController for a price, or goes straight to onBidStarted. A
 * successful bid stores a rewritten copy of the first bid as JSON in bidResponse, which buildScene
 * then attaches to each scene, and reports the price through onS2sPriceReceived. Errors in the
 * bidding path are posted to the UI thread and end in handleLoadError, which moves to the next
 * source and sends the loss notice. Win and loss notices are GET requests built from URL templates
 * with placeholders replaced.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手load 抽象基类
 */
public abstract class KuaishouBiddingLoader extends BiddingAdLoader {


    /**
     * JSON form of the rewritten bid response. It stays unset until a bid succeeds, and buildScene
     * attaches it only when non-empty.
     */
    protected String bidResponse;

    public KuaishouBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);

    }

    /**
     * Runs the task only when the SDK load manager exists. Otherwise it moves to the next source
     * and records a failure stat without running the task.
     */
    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            this.loadFailStat(StringDecoder.decode(""));
            return;
        }
        runnable.run();
    }


    /**
     * 替换竞胜通知中的价格参数后发起上报
     */
    @Override
    protected void onWinBidding() {
        // With no win URL template, no notice is sent. The first placeholder gets
        // getEcpmByProperty() and the second gets winEcpmCents.
        if (winPayload != null) {
            String winNoticeUrl = winPayload.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(""), String.valueOf(winEcpmCents));

            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdSdk.getAppContext())
                    .Url(winNoticeUrl)
                    .Success(new StringResponseListener3(this))
                    .Fail(new VolleyErrorListener(this))
                    .build();
            // Both success and failure responses go to listeners bound to this loader.
            request.request();
        }
    }

    /**
     * 竞价模式下先请求快手竞价结果，否则直接加载广告
     */
    @Override
    protected void loadAfterInit() {

        if (isBiddingMode()) {
            String token = null;

            // The token stays null when no load manager exists, which leads to the 504 path below.
            if (KsAdSDK.getLoadManager() != null) {
                token = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
            }

            if (TextUtils.isEmpty(token)) {
                String code = String.valueOf(504);
                String message = StringDecoder.decode("");
                // Errors are posted to the UI thread because handleLoadError may be reached from
                // network callbacks.
                ThreadUtils.runInUIThread(() -> handleLoadError(code, message));
                return;
            }

            // The token, position id and ip form the server-side bid request.
            KuaiShouBiddingController.getInstance().requestBidding(
                    token,
                    positionId,
                    ip,
                    new ICommonRequestListener() {
                        @Override
                        public void onFail(String errorMsg) {
                            // A transport failure maps to 510 and keeps the message from the
                            // request layer.
                            final String code2 = String.valueOf(510);
                            final String message2 = errorMsg;
                            ThreadUtils.runInUIThread(() -> handleLoadError(code2, message2));
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // The success payload is assumed to be a Resp, so any other type
                            // throws ClassCastException here.
                            KuaiShouS2SBiddingBean.Resp resp = (KuaiShouS2SBiddingBean.Resp) o;


                            KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                            String code2 = String.valueOf(ksOriginResponse.getResult());

                            String message2 = ksOriginResponse.getErrorMsg();

                            List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                            // A usable bid needs result 1 and at least one bid. Only the first bid
                            // is used later.
                            boolean hasRelBid = ksOriginResponse.getResult() == 1
                                    && !adBidsList.isEmpty()
                                    && !TextUtils.isEmpty(String.valueOf(adBidsList.get(0).getBidEcpm()));
                            if (hasRelBid) {
                                try {

                                    final KuaiShouS2SBiddingBean.AdBids adBid = adBidsList.get(0);

                                    String lossPayload = adBid.getLossNoticeUrl();

                                    String testWinPayload = adBid.getWinNoticeUrl();

                                    long ecpmCent = adBid.getEcpm();

                                    // The price placeholder in the win URL is filled with the
                                    // bid's ecpm before the URL is stored.
                                    if (!TextUtils.isEmpty(testWinPayload)) {
                                        testWinPayload = testWinPayload.replace(StringDecoder.decode(""), String.valueOf(ecpmCent));
                                    }

                                    // Rebuilds the response with the first bid's bidEcpm set to
                                    // ecpm and its win URL replaced, leaving everything else
                                    // unchanged.
                                    KuaiShouS2SBiddingBean.KsOriginResponse tmpKsOriginResponse = ksOriginResponse
                                            .toBuilder()
                                            .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(ecpmCent).setWinNoticeUrl(testWinPayload).build())
                                            .build();

                                    bidResponse = JsonFormat.printToString(tmpKsOriginResponse);



                                    // ecpm 单位为分，转换为元
                                    Double price = ecpmCent / 100.0D;

                                    // For example, an ecpm of 1234 gives a price of 12.34, passed
                                    // on with the JSON response and both notice URLs.
                                    onS2sPriceReceived(bidResponse, price, testWinPayload,lossPayload);

                                } catch (Exception e) {
                                    // Any exception while rewriting or reporting the bid becomes
                                    // error 512.
                                    code2 = String.valueOf(512);
                                    message2 = StringDecoder.decode("");

                                    final String code3 = code2;
                                    final String message3 = message2;
                                    ThreadUtils.runInUIThread(() -> handleLoadError(code3, message3));
                                }
                            } else {
                                //针对空串做处理
                                code2 = TextUtils.isEmpty(code2) ? String.valueOf(512) : code2;
                                message2 = TextUtils.isEmpty(message2) ? StringDecoder.decode("") : message2;

                                final String code4 = code2;
                                final String message4 = message2;
                                // A rejected bid reports the server's result code and message, or
                                // fallbacks when they are empty.
                                ThreadUtils.runInUIThread(() -> handleLoadError(code4, message4));
                            }
                        }
                    });
        } else {
            // Outside bidding mode, loading starts at once with no bid response.
            onBidStarted();
        }

    }

    /**
     * Copies one map entry, through toString, into the statistics bean. A null map or a missing
     * key leaves the bean unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> mapCache) {
        if (mapCache != null) {
            Object o = mapCache.get(StringDecoder.decode(""));
            if (o != null) {
                mStatisticsAdBean.setPlacementRequestId(o.toString());
            }
        }
    }


    /**
     * 未超时时上报加载失败，加载下一个广告源并发出竞败通知
     *
     * @param errorCode
     * @param errorMessage
     */
    public void handleLoadError(String errorCode, String errorMessage) {

        // After a timeout a late error is ignored: no next load, no failure stat and no loss
        // notice.
        if (isTimeOut) {
            return;
        }
        loadNext();

        // The error code string is parsed before being built into the failure message.
        this.loadFailStat(AdStringUtils.buildErrorMessage("", AdStringUtils.parseErrorCode(errorCode), errorMessage));
        onLossBidding();
    }


    /**
     * 替换竞败通知中的价格、原因和来源参数后发起上报
     */
    @Override
    protected void onLossBidding() {
        // With no loss URL template nothing is sent. lossLoader must be set whenever lossPayload
        // is set, since it is dereferenced directly.
        if (lossPayload != null) {
            String loserSource = lossLoader.getSource().getSourceType();
            // 根据广告源类型确定竞败原因和来源标识
            int reason = loserSource.equals(StringDecoder.decode("")) ? 1 : 2;
            String ksReasonCode = StringDecoder.decode("");
            if (reason == 2) {
                if (loserSource.equals(StringDecoder.decode(""))) {

                    ksReasonCode = StringDecoder.decode("");
                } else if (loserSource.equals(StringDecoder.decode(""))) {

                    ksReasonCode = StringDecoder.decode("");
                } else if (loserSource.equals(StringDecoder.decode(""))) {

                    ksReasonCode = StringDecoder.decode("");
                } else {

                    ksReasonCode = StringDecoder.decode("");
                }
            }
            // Three placeholders are filled with ecpmCents, the numeric reason and the chosen
            // reason code.
            String lossPayloadUrl = lossPayload.replace(StringDecoder.decode(""), String.valueOf(ecpmCents))
                    .replace(StringDecoder.decode(""), String.valueOf(reason))
                    .replace(StringDecoder.decode(""), ksReasonCode);

            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdSdk.getAppContext())
                    .Url(lossPayloadUrl)
                    .Success(new StringResponseListener3(this))
                    .Fail(new VolleyErrorListener(this))
                    .build();

            request.request();

        }
    }

    /**
     * 构造快手广告请求的 Scene
     */
    protected KsScene.Builder buildScene() {
        // positionId must parse as a long, or this throws NumberFormatException.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));

        // The reward callback data carries a user id and extra data from the base loader.
        Map<String, String> rewardCallbackExtraData = new HashMap<String, String>();
        // 设置用户id
        rewardCallbackExtraData.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        rewardCallbackExtraData.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(rewardCallbackExtraData);
        // Attaching the stored bid response makes the SDK load the ad won in bidding.
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }

        return sceneBuilder;
    }

    @Override
    protected void setAdvertisersEvent() {
        // Advertiser details are written to the statistics bean only when an AdInfo is obtained. A
        // null result or any exception from the lookup leaves the bean unchanged.
        AdInfo corporationName = null;
        try {
            corporationName = (AdInfo) getAdvertisersInformation();
            if (corporationName == null) {
                return;
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        if (corporationName.adBaseInfo != null) {
            // With an app name, the app name, developer and package are recorded. Without one, the
            // product name is used as the app name. The description is recorded in both cases.
            if (!TextUtils.isEmpty(corporationName.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(corporationName.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(corporationName.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(corporationName.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(corporationName.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(corporationName.adBaseInfo.adDescription);
        }
    }

    @Override
    protected boolean isSupportC2s() {
        // Marks this source as able to take part in client-side bidding.
        return true;
    }
}
