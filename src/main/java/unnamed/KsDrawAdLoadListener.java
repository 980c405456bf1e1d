/*
 * Handles the result of a Ks draw-ad request for a KsDrawAdWorker, writing state straight into
 * that worker's fields. A failed or empty result makes the worker move on to the next source and
 * record a failure. A usable result stores the first ad, passes its media extra info on, and
 * attaches an interaction listener that forwards show and click events to the worker's adListener.
 * The ad is announced as loaded only after that listener is attached.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsDrawAdLoadListener implements KsLoadManager.DrawAdListener {
    /**
     * The worker whose drawAd, adInteractionListener and adListener fields this listener reads and
     * writes; it is dereferenced without a null check.
     */
    final KsDrawAdWorker owner;

    KsDrawAdLoadListener(KsDrawAdWorker owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {

        StringDecoder.decode("");
        StringDecoder.decode("");
        // loadNext() runs before the failure is recorded, in the same order as the empty-result
        // branch; the message is built from errorCodeName(code) and the SDK's msg.
        this.owner.loadNext();
        this.owner.loadFailStat(AdStringUtils.formatMessage("", AdStringUtils.errorCodeName(code), msg));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {

        StringDecoder.decode("");
        // Only the first element is used; a null list, an empty list or a null first entry all
        // count as a failed load.
        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
            this.owner.loadNext();
            this.owner.loadFailStat(StringDecoder.decode(""));
        } else {
            this.owner.drawAd = adList.get(0);
            // Reads from the ad just stored, so drawAd has to be assigned first.
            owner.applyPlacementRequestId(this.owner.drawAd.getMediaExtraInfo());
            // Kept on the worker as well as set on the ad; each callback reads owner.adListener
            // when the event fires, so a listener set or cleared later is seen.
            this.owner.adInteractionListener = new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    StringDecoder.decode("");
                    if (KsDrawAdLoadListener.this.owner.adListener != null) {
                        {
                            KsDrawAdLoadListener.this.owner.adListener.onAdShowed();
                        }
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (KsDrawAdLoadListener.this.owner.adListener != null) {
                        KsDrawAdLoadListener.this.owner.adListener.onAdClicked();
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Video play start, end, error, pause and resume are received but none of them
                // reaches adListener.
                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");


                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayError() {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            };
            // Attached before onAdLoaded fires, so a show started from inside that callback
            // already has its events forwarded.
            this.owner.drawAd.setAdInteractionListener(this.owner.adInteractionListener);
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdLoaded();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
