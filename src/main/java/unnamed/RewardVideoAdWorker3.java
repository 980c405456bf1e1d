/*
 * Wraps one rewarded-video ad from the com.qq.e SDK as a bidding loader. onBidStarted builds the
 * RewardVideoAD with a listener and starts the load. The listener turns the SDK's load, show,
 * reward, click, close and error callbacks into calls on adListener, and doShow later plays the
 * loaded ad. The hasLoaded flag splits errors into load failures, which end in loadNext, and show
 * failures. A monitor under this worker's key starts in doShow and stops when the SDK reports the
 * show, or an error after loading.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker3 extends GdtBiddingLoader {

    private RewardVideoAD rewardVideoAD;
    /**
     * Set by the first onADLoad. It blocks repeated load callbacks and tells onError whether a
     * failure came during loading or during showing.
     */
    private boolean hasLoaded = false;
    /**
     * Built in the constructor from a decoded prefix, the position type and this object's
     * hashCode, so the key varies with the worker instance even at the same position.
     */
    private String monitorKey;
    private ArrayList<String> monitorKeys;
    /**
     * Set just before showAD and never cleared in this class, so one worker makes at most one show
     * attempt.
     */
    private boolean isShowing = false;

    public RewardVideoAdWorker3(Context ctx, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adWorkerListener, AdWorkerParams adRequestParams,
            String requestId) {
        super(ctx, adSource, positionConfigItem, adWorkerListener, adRequestParams, requestId);
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));
        monitorKeys.add(StringDecoder.decode(""));
    }

    @Override
    protected void doShow(Activity activity) {
        // A repeat doShow after showAD has started returns without touching the SDK or the
        // monitor.
        if (isShowing) {
            StringDecoder.decode("");
            return;
        }

        if (rewardVideoAD != null) {
            // hasShown stops a replay of an ad the SDK already displayed. The monitor starts
            // before showAD so that onADShow, or onError after loading, can stop it.
            if (!rewardVideoAD.hasShown()) {
                isShowing = true;
                AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
                rewardVideoAD.showAD();
            } else {
                StringDecoder.decode("");
            }
        }

    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's private fields down to the JSON object describing the loaded ad
        Class clazz = rewardVideoAD.getClass();
        // Each step reads a named field, and the next step takes that value's class. A null value
        // at any link, or a null rewardVideoAD, makes getClass throw, and the Throwable goes to
        // the caller.
        Object rewardVideoAdBase = FieldHelp.getField(rewardVideoAD, clazz.getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object iAdWorkerProxy = FieldHelp.getField(rewardVideoAdBase, rewardVideoAdBase.getClass(), StringDecoder.decode(""));
        Object iAdWorker = FieldHelp.getField(iAdWorkerProxy, iAdWorkerProxy.getClass(), StringDecoder.decode(""));
        JSONObject ad = (JSONObject) FieldHelp.getField(iAdWorker, iAdWorker.getClass().getSuperclass(), StringDecoder.decode(""));
        return ad;
    }

    @Override
    public boolean isShow() {
        // True from the moment doShow calls showAD, even before the SDK itself reports hasShown.
        return isShowing || (rewardVideoAD != null && rewardVideoAD.hasShown());
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected void onBiddingWinNotify() {
        // winEcpmCents comes from the superclass. Nothing is sent if onBidStarted has not yet
        // built the ad.
        if (rewardVideoAD != null)
            rewardVideoAD.sendWinNotification(winEcpmCents);
    }

    @Override
    protected void onBiddingLossNotify(String platName, int winEcpm) {
        if (rewardVideoAD != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the winning price, a fixed reason value of 1 and the winning platform's name.
            rewardVideoAD.sendLossNotification(winEcpm, 1, platName);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBidStarted() {

        RewardVideoADListener listener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Later load callbacks for the same ad are dropped, so price, request id and
                // onAdLoaded are applied only once.
                if (hasLoaded) {
                    return;
                }
                hasLoaded = true;

                // Price and level are read from the loaded ad, and the placement request id from
                // its extra info. Both are set before loadSucceed and onAdLoaded, so listeners see
                // a priced ad.
                setEcpmPrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                bindPlacementRequestId(rewardVideoAD.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }

            @Override
            public void onADShow() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The stopMonitor result is stored as whether the show came with a view. The saved
                // resource-id comparison is stored too, and both are in place before onAdShowed
                // fires.
                boolean isShow = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShow);
                boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSame);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                StringDecoder.decode("");
                map.get(StringDecoder.decode(""));
                if (adListener != null) {
                    // Each SDK reward callback becomes one onStimulateSuccess call.
                    adListener.onStimulateSuccess();
                }

            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // The click-same flag is recorded only when a listener exists, right before
                    // onAdClicked.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // onRewardFinish fires first. The click-same flag is then refreshed so it is
                    // set before onAdClosed.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // Fallbacks are an empty message and code 500. With a null adError, though,
                // neither branch below runs.
                String message = "";
                int code = 500;

                if (adError != null) {
                    message = adError.getErrorMsg();
                    code = adError.getErrorCode();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (adError != null) {
                    // After a load, an error means the show failed: the monitor started in doShow
                    // is stopped, then a show-failure statistic and notifyAdShowFailed follow.
                    // Before a load, a report of type 3 and a load-failure statistic come before
                    // loadNext.
                    if (hasLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyAdShowFailed(code, message);
                    } else {
                        int reportType = 3;
                        reportWithParams("", 0, reportType);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }

            }
        };

        Application ctx1;
        String positionId;
        String nativeAdsToken;
        ctx1 = application;
        positionId = this.positionId;
        nativeAdsToken = bidToken;

        // mutedConfig: 0 leaves the SDK default, 1 turns the volume off, anything else turns it on
        if (TextUtils.isEmpty(nativeAdsToken)) {
            if (mutedConfig == 1) {
                rewardVideoAD = new RewardVideoAD(ctx1, positionId, listener, false);
            } else if (mutedConfig != 0) {
                rewardVideoAD = new RewardVideoAD(ctx1, positionId, listener, true);
            } else {
                rewardVideoAD = new RewardVideoAD(ctx1, positionId, listener);
            }
        } else {
            // With a bid token, mutedConfig 0 also passes true, the same as any value other than
            // 1.
            if (mutedConfig == 1) {
                rewardVideoAD = new RewardVideoAD(ctx1, positionId, listener, false, nativeAdsToken);
            } else if (mutedConfig != 0) {
                rewardVideoAD = new RewardVideoAD(ctx1, positionId, listener, true, nativeAdsToken);
            } else {
                rewardVideoAD = new RewardVideoAD(ctx1, positionId, listener, true, nativeAdsToken);
            }
        }

        // The user id and custom data for server-side reward checking are attached before loadAD
        // sends the request.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        rewardVideoAD.loadAD();
    }

}
