package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;
import unnamed.BiddingCallback;
import unnamed.CsjBiddingController;
import unnamed.StringResponseListener3;
import unnamed.VolleyErrorListener;

public abstract class BiddingAdLoader extends AdLoader {

    protected Double bidPrice;
    protected String bidToken;
    protected String winPayload;
    protected String lossPayload;

    protected int winEcpmCents;
    protected int ecpmCents;
    protected AdLoader winLoader;
    protected AdLoader lossLoader;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, requestId);

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        if (!isBiddingMode()) {
            return;
        }

        addLoadMode(8);
        removeLoadMode(4);

        this.winLoader = winLoader;

        double winEcpm = winLoader.getEcpmByProperty();
        BigDecimal lossPriceAdd = AdConfigManager.getInstance().getLossPrice();
        BigDecimal decimal = BigDecimal.valueOf(winEcpm).add(lossPriceAdd).setScale(0, RoundingMode.DOWN);

        ecpmCents = decimal.multiply(BigDecimal.valueOf(100)).intValue();

        String moduleTag = StringDecoder.decode("");

        this.winLoader.getEcpmByProperty();
        StringDecoder.decode("");

        StringDecoder.decode("");

        StringDecoder.decode("");

        getSource().getSourceType();
        StringDecoder.decode("");

        StringDecoder.decode("");


        onLossBidding();
        StringDecoder.decode("");

        getSource().getSourceType();
        StringDecoder.decode("");

        StringDecoder.decode("");

        if (AdConfigManager.getInstance().isPrepared() == false) {
            loadFailStat(StringDecoder.decode(""));
        }

        if (!TextUtils.isEmpty(lossPayload)) {
            AdStatReporter.reportFillResult(mStatisticsAdBean, false, ecpmCents);
        }


    }

    @Override
    protected void biddingECPMWin(AdLoader lossLoader) {
        super.biddingECPMWin(lossLoader);
        if (!isBiddingMode()) {
            return;
        }
        addLoadMode(4);
        removeLoadMode(8);

        this.lossLoader = lossLoader;

        BigDecimal lossPriceAdd = AdConfigManager.getInstance().getLossPriceDefault();
        double randomLossEcpm = Math.floor(Math.random() * 5 + 1);

        AdLoader currentLossLoader = this.lossLoader;
        double lossEcpm = currentLossLoader != null ? currentLossLoader.getEcpmByProperty() : getEcpmByProperty();

        // own ecpm lowered by 1-5 cents, capped at the other bidder's ecpm plus the configured add
        double random = Math.min(getEcpmByProperty() - randomLossEcpm * 0.01, lossPriceAdd.doubleValue() + lossEcpm);

        winEcpmCents = BigDecimal.valueOf(random).multiply(BigDecimal.valueOf(100)).intValue();
        winEcpmCents = Math.max(0, winEcpmCents);

        StringDecoder.decode("");

        getSource().getSourceType();
        StringDecoder.decode("");

        StringDecoder.decode("");

        onWinBidding();
        StringDecoder.decode("");

        getSource().getSourceType();
        StringDecoder.decode("");

        StringDecoder.decode("");


        if (!TextUtils.isEmpty(winPayload)) {
            AdStatReporter.reportFillResult(mStatisticsAdBean, true, winEcpmCents);
        }
    }

    protected void startBidding() {

        String moduleTag = StringDecoder.decode("");

        getSource().getSourceType();
        StringDecoder.decode("");

        StringDecoder.decode("");

        startCountTime();

        onBidStarted();


    }

    public void onS2sPriceReceived(String token, Double price, String winPayload, String lossPayload) {
        this.bidToken = token;
        this.bidPrice = price;
        this.winPayload = winPayload;
        this.lossPayload = lossPayload;

        setCurADSourceEcpmPrice(price);
        resetLoadAdTimeOutHandler();

        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());

        String moduleTag = StringDecoder.decode("");

        String logInfo = moduleTag + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + price;

        biddingS2SGetPriceSuccess();


    }

    protected abstract void onBidStarted();

    // ---- server-to-server bidding of the loaders that only name this class (the CSJ/Pangle loaders) ----

    /** Ad markup of the won S2S bid, given to the SDK's AdSlot with withBid. */
    public String adm;

    /** The CSJ request asks for render control (self-rendered feed ads). */
    protected boolean renderControl;

    /** Bidding token of the network's SDK for this position; null when the loader has no S2S bidding. */
    protected String getRequestToken() {
        return null;
    }

    /** S2S bidding position: ask the server's bid with the SDK token first, otherwise load directly. */
    @Override
    protected void loadAfterInit() {
        if (!isBiddingMode() || !isBiddingModeS2s()) {
            onBidStarted();
            return;
        }
        String token = getRequestToken();
        if (TextUtils.isEmpty(token)) {
            handleLoadFail(String.valueOf(GDT_S2S_GET_TOKEN_FAILED), StringDecoder.decode(""));
            return;
        }
        CsjBiddingController.getInstance().requestBid(token, AdSdk.getSceneAdParams().getCsjAppId(), positionId, ip, new BiddingCallback(this));
    }

    /** The server's bid arrived: the markup is the token of the later load. */
    public void onBidSuccess(String adm, Double price, String winNoticeUrls, String lossNoticeUrls) {
        this.adm = adm;
        onS2sPriceReceived(adm, price, winNoticeUrls, lossNoticeUrls);
    }

    /** The bid failed: record it and hand over to the next loader. */
    public void handleLoadFail(String errorCode, String errorMessage) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(AdStringUtils.buildErrorMessage(StringDecoder.decode(""), errorCode, errorMessage));
    }

    /** Win notice: every url of the bid (a JSON array) is called with the price paid. */
    protected void onWinBidding() {
        sendNoticeUrls(winPayload, winEcpmCents);
    }

    /** Loss notice: every url of the bid (a JSON array) is called with the winner's price. */
    protected void onLossBidding() {
        sendNoticeUrls(lossPayload, ecpmCents);
    }

    private void sendNoticeUrls(String urlsJson, int priceCents) {
        if (TextUtils.isEmpty(urlsJson)) {
            return;
        }
        List<String> urls;
        try {
            urls = JSON.parseArray(urlsJson, String.class);
        } catch (Exception e) {
            return;
        }
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String noticeUrl = url.replace(StringDecoder.decode(""), String.valueOf(priceCents));
            ((GETNetRequest) GETNetRequest.requestBuilder(AdSdk.getAppContext()).Url(noticeUrl)
                    .Success(new StringResponseListener3(this)).Fail(new VolleyErrorListener(this)).build()).request();
        }
    }

    /** The CSJ SDK's loader for this position. */
    protected TTAdNative createTTAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /** The CSJ request of this position: one ad, the reward callback ids, and the bid markup when there is one. */
    protected AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData());
        applyBiddingParams(builder);
        return builder.build();
    }

    /** S2S bidding: the request carries the won bid's markup. */
    protected void applyBiddingParams(AdSlot.Builder builder) {
        if (isBiddingMode() && isBiddingModeS2s() && !TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
    }

    /** Request id of the network's answer (its media extra info), kept for the statistics. */
    public void saveRequestIds(Map<String, Object> mediaExtraInfo) {
        if (mediaExtraInfo == null) {
            return;
        }
        Object requestId = mediaExtraInfo.get(StringDecoder.decode(""));
        if (requestId != null) {
            mStatisticsAdBean.setPlacementRequestId(requestId.toString());
        }
    }
}
