/*
 * Loads ads through the GDT SDK inside the shared bidding loader framework, and picks its path
 * from the property value and the configured bid mode. When property is 5 and the bid mode is 1,
 * loadAfterInit asks GdtBidController for a server-side bid and passes the parsed token, price and
 * bid URLs to onS2sPriceReceived. onWinBidding and reportWithParams then fill placeholders into
 * winPayload and lossPayload and send them as GET requests. In other modes the loader clears
 * bidToken and bidPrice and starts bidding directly, and it reports client-side wins and losses to
 * subclasses through onBiddingWinNotify and onBiddingLossNotify.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.AdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeMapper;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtBiddingLoader extends BiddingAdLoader {

    /**
     * Markers searched for in the notice URLs; onWinBidding and reportWithParams replace them with
     * the price, the winner and the reason values.
     */
    private static final String pricePlaceholder = StringDecoder.decode("");
    private static final String stringPlaceholder = StringDecoder.decode("");
    private static final String idPlaceholder = StringDecoder.decode("");

    /**
     * Held weakly so the loader does not keep an Activity alive; getActivity builds a new
     * reference whenever this one is missing or cleared.
     */
    protected WeakReference<Activity> activityRef;

    /**
     * Read once per instance at construction; the value 1 means server-to-server bidding, which
     * isBiddingModeS2s reports and which the notice and price paths check.
     */
    protected final int bidMode = AdConfigManager.getInstance().getBidType();

    public GdtBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);

        // Resolves the activity eagerly so activityRef is already set when isSupportCache is first
        // asked.
        this.getActivity();
    }

    /**
     * Prefers the activity behind the loader's own context and falls back to the top activity; the
     * result may still be null, and because a cleared reference is detected, a later call simply
     * tries again.
     */
    protected Activity getActivity() {
        if (activityRef == null || activityRef.get() == null) {
            Activity targetActivity = ActivityUtils.getActivityByContext(context);
            if (targetActivity == null) {
                targetActivity = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<>(targetActivity);
        }

        return activityRef.get();
    }


    /**
     * Subclass hook for client-side wins; called only when bidding mode is on and the bid mode is
     * not server-to-server.
     */
    protected abstract void onBiddingWinNotify();

    /**
     * Receives a winner label and this loader's ecpmCents when another source wins a client-side
     * auction.
     */
    protected abstract void onBiddingLossNotify(String winnerSource, int winnerPrice);

    
    @Override
    protected void onWinBidding() {
        // Only server-side bids with property 5 and a stored win URL send a notice; for example,
        // winEcpmCents 350 puts 350 in place of the marker, and 0 replaces it with an empty
        // string.
        if (winPayload != null && this.property == 5 && this.bidMode == 1) {
            String placeholder = pricePlaceholder;
            int winPrice = winEcpmCents;
            // fill the price into the win notice url and send it
            String winUrl = winPayload.replace(placeholder, winPrice == 0 ? "" : String.valueOf(winPrice));
            // The filled URL is written back to winPayload, and the request reads it from that
            // field.
            this.winPayload = winUrl;
            ((GETNetRequest) GETNetRequest.requestBuilder(AdSdk.getAppContext()).Url(this.winPayload)
                    .Success(new VolleyResponseListener(this)).Fail(new ErrorListenerAdapter(this)).build()).request();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class runs first; the loss hook receives one of two labels, chosen by comparing
        // the winning loader's source type against a fixed value.
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingLossNotify(adLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), this.ecpmCents);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        // The base class runs first, and the subclass is notified only for client-side bidding.
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWinNotify();
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        // Uses the same bid-mode test as onWinBidding, reportWithParams, loadAfterInit and
        // setEcpmPrice.
        return this.bidMode == 1;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only while an activity can be resolved, and getActivity may resolve
        // it again on each call.
        return getActivity() != null;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The source type comes from AdSourceTypeMapper looking at this loader rather than from a
        // fixed value here.
        return AdSourceTypeMapper.resolveSourceType(this);
    }

    @Override
    protected void loadAfterInit() {
        // Property 5 with bid mode 1 fetches a server-side bid first; property 5 in any other
        // mode, and every other property, clear the old bid token and price and start bidding at
        // once.
        if (this.property == 5) {
            if (this.bidMode != 1) {
                this.bidToken = null;
                this.bidPrice = null;
                onBidStarted();
                return;
            }
            // server-to-server bidding needs the buyer id of the GDT SDK
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
            // Without a buyer id no bid request is made, so the load is recorded as failed and
            // loadNext moves on to the next source.
            if (!TextUtils.isEmpty(buyerId)) {
                // The request runs asynchronously, and both outcomes are posted to the UI thread
                // before they touch loader state.
                GdtBidController.getInstance().requestBidding(((GDTSource) getSource()).getAppId(), this.positionId, buyerId, this.ip, new ICommonRequestListener() {
                    private void dispatchFail(String code, String message) {
                        // Failures reach the loader through LoadFailRunnable as a string code and
                        // a message.
                        ThreadUtils.runInUIThread(new LoadFailRunnable(GdtBiddingLoader.this, code, message));
                    }

                    @Override // com.xm.ark.base.net.ICommonRequestListener
                    public void onFail(String message) {
                        // Request failures use code 510, which keeps them apart from the 512 used
                        // when a response carries no usable bid.
                        dispatchFail(String.valueOf(510), message);
                    }

                    @Override // com.xm.ark.base.net.ICommonRequestListener
                    public void onSuccess(Object result) {
                        // The listener casts the result to a parsed GDTS2SBiddingBean.Resp.
                        final GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) result;
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                String token = resp.getToken();
                                List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                                // Only the first bid of the first seat is used; any further seats
                                // or bids are ignored.
                                if (!seatbidList.isEmpty()) {
                                    List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                    if (!bidList.isEmpty()) {
                                        GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                        try {
                                            // The bid price is in cents and is turned into a unit
                                            // price, so 1250 becomes 12.5.
                                            Double price = Double.valueOf(bid.getPrice() / 100.0d);
                                            if (String.valueOf(bid.getPrice()) != null) {
                                                // On success the token, the converted price and the
                                                // bid's nurl and lurl go to onS2sPriceReceived, and
                                                // the return skips the failure path.
                                                GdtBiddingLoader.this.onS2sPriceReceived(token, price, bid.getNurl(), bid.getLurl());
                                                return;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                // no usable bid: report the no-bid reason of the response
                                String code = String.valueOf(512);
                                // Default failure message, kept whenever nbr is empty or matches
                                // none of the known codes.
                                String message = StringDecoder.decode("");
                                // A non-empty nbr replaces the default code 512, and a matching
                                // known code also rewrites the message.
                                if (!TextUtils.isEmpty(resp.getNbr())) {
                                    code = resp.getNbr();
                                    if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    } else if (StringDecoder.decode("").equals(code)) {
                                        message = AdStringUtils.concat("", AdStringUtils.normalize(message));
                                    }
                                }
                                // Reached when the seat or bid list is empty, when the price
                                // conversion throws, or after nbr has been mapped.
                                dispatchFail(code, message);
                            }
                        });
                    }
                });
                return;
            } else {
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                return;
            }
        }
        // Properties other than 5 take the same path as client-side bidding, with no server bid
        // fetched.
        this.bidToken = null;
        this.bidPrice = null;
        onBidStarted();
    }

    /**
     * Copies the request id from the SDK's map into the statistics bean only when the entry is a
     * String; a null map or a missing key leaves the bean unchanged.
     */
    protected void bindPlacementRequestId(Map<String, Object> map) {
        Object requestId;
        if (map != null && (requestId = map.get(StringDecoder.decode(""))) != null && (requestId instanceof String)) {
            this.mStatisticsAdBean.setPlacementRequestId((String) requestId);
        }
    }

    /**
     * Server bidding uses the stored bidPrice and ignores both arguments. Other property-5 modes
     * take priceCents, where -1 means no price and 880 becomes 8.8. All other properties parse
     * ecpmLevel and set no price if it is not a number.
     */
    protected void setEcpmPrice(int priceCents, String ecpmLevel) {
        if (this.property == 5) {
            if (this.bidMode == 1) {
                Double price = this.bidPrice;
                if (price != null) {
                    setCurADSourceEcpmPrice(price);
                    return;
                }
                return;
            }
            if (priceCents != -1) {
                setCurADSourceEcpmPrice(priceCents / 100.0);
                return;
            }
            return;
        }
        try {
            setCurADSourceEcpmPrice(Double.valueOf(ecpmLevel));
        } catch (Exception ignored) {
        }
    }

    protected void notifyAdShowFailed(int code, String message) {
        // IAdListener2 receives the code and message wrapped in an ErrorInfo, a plain IAdListener
        // gets only the bare callback, and a null listener is skipped.
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                iAdListener.onAdShowFailed();
            }
        }
    }

    protected void reportWithParams(String winner, int price, int reason) {
        String payload = this.lossPayload;
        // Loss notices are sent only for server-side bids with property 5 that hold a loss URL.
        if (payload != null && this.property == 5 && this.bidMode == 1) {
            // fill price, winner and reason into the loss notice url and send it
            String lossUrl = payload.replace(pricePlaceholder, price == 0 ? "" : String.valueOf(price));
            this.lossPayload = lossUrl;
            // Winner and reason are filled in after the price, on the URL already stored with its
            // price.
            this.lossPayload = lossUrl.replace(stringPlaceholder, winner).replace(idPlaceholder, String.valueOf(reason));
            StringDecoder.decode("");
            StringDecoder.decode("");
            ((GETNetRequest) GETNetRequest.requestBuilder(AdSdk.getAppContext()).Url(this.lossPayload)
                    .Success(new VolleyResponseListener(this)).Fail(new ErrorListenerAdapter(this)).build()).request();
        }
    }

    @Override
    protected void onLossBidding() {
        // Reports the winning loader's source type as an MD5 hash, this loader's own ecpmCents as
        // the price, and reason 1.
        reportWithParams(Md5Utils.MD5Encode(this.lossLoader.getSource().getSourceType()), this.ecpmCents, 1);
    }

    @Override
    protected void setAdvertisersEvent() {
        // Builds a small JSON of app and creative fields from the SDK's advertiser information,
        // two of them read from a nested JSON string, and then copies them into the statistics
        // bean.
        JSONObject adInfo = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                adInfo = new JSONObject();
                adInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                // The nested value is a JSON string that is parsed separately; if it is malformed
                // the constructor throws, and the catch below handles it.
                JSONObject extraInfo = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                adInfo.put(StringDecoder.decode(""), extraInfo.optString(StringDecoder.decode(""), null));
                adInfo.put(StringDecoder.decode(""), extraInfo.optString(StringDecoder.decode(""), null));
            }
            // Missing advertiser information leaves the statistics bean untouched.
            if (adInfo == null) {
                return;
            }
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                StringDecoder.decode("");
            } catch (Throwable th2) {
                if (adInfo != null) {
                    this.mStatisticsAdBean.setAdAppName(adInfo.optString(StringDecoder.decode(""), null));
                    this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(StringDecoder.decode(""), null));
                    this.mStatisticsAdBean.setAdAppPackageName(adInfo.optString(StringDecoder.decode(""), null));
                    this.mStatisticsAdBean.setAdDesc(adInfo.optString(StringDecoder.decode(""), null));
                    this.mStatisticsAdBean.setAdTitle(adInfo.optString(StringDecoder.decode(""), null));
                }
                throw th2;
            }
            // If a failure happens after adInfo was created, the fields gathered so far are still
            // copied below.
            if (adInfo == null) {
                return;
            }
        }
        this.mStatisticsAdBean.setAdAppName(adInfo.optString(StringDecoder.decode(""), null));
        this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(StringDecoder.decode(""), null));
        this.mStatisticsAdBean.setAdAppPackageName(adInfo.optString(StringDecoder.decode(""), null));
        this.mStatisticsAdBean.setAdDesc(adInfo.optString(StringDecoder.decode(""), null));
        this.mStatisticsAdBean.setAdTitle(adInfo.optString(StringDecoder.decode(""), null));
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        // Native and interaction renders are wrapped in the framework's wrapper classes before
        // they are returned to the caller.
        return new AdRenderWrapper(iNativeAdRender);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender iInteractionAdRender) {
        return new InteractionAdRenderWrapper(iInteractionAdRender);
    }

    @Override
    protected boolean isSupportC2s() {
        // Every loader of this type reports client-to-server bidding as supported.
        return true;
    }
}
