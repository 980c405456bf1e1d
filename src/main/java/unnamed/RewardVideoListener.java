/*
 * Routes Kuaishou reward video load callbacks into the owning KsRewardVideoAdWorker. A usable
 * first ad is stored in the worker's rewardVideoAd, its media extra info becomes the placement
 * request id, and the worker's adListener is told the ad loaded. An empty result or an SDK error
 * instead makes the worker try its next source and records a failure. Batch results are ignored.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class RewardVideoListener implements KsLoadManager.RewardVideoAdListener {

    /**
     * The worker whose fields and failover methods every callback updates.
     */
    final KsRewardVideoAdWorker adWrapper;

    RewardVideoListener(KsRewardVideoAdWorker worker) {
        this.adWrapper = worker;
    }

    /**
     * 批量返回广告结果，此处不处理
     */
    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adResultData) {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 激励视频广告加载结果回调
     *
     * @param adList 广告数据
     */
    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        StringDecoder.decode("");
        // A null list, an empty list or a null first element all count as a failed load. Only
        // element 0 is ever used.
        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
            adWrapper.loadNext();
            adWrapper.loadFailStat(StringDecoder.decode(""));
        } else {
            adWrapper.rewardVideoAd = adList.get(0);
            adWrapper.applyPlacementRequestId(adWrapper.rewardVideoAd.getMediaExtraInfo());
            if (adWrapper.adListener != null) {
                adWrapper.adListener.onAdLoaded();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 激励视频广告加载错误回调
     *
     * @param error 错误码
     * @param message 错误信息
     */
    @Override
    public void onError(int error, String message) {
        adWrapper.loadNext();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The failure stat is the error code turned to text, followed by the SDK's message.
        adWrapper.loadFailStat(AdStringUtils.concat("", AdStringUtils.valueOf(error), message));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
