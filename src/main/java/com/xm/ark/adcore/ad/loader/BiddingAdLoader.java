package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatReporter;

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

    protected abstract void onWinBidding();

    protected abstract void onLossBidding();

    protected abstract void onBidStarted();
}
