package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsDrawAdLoadListener implements KsLoadManager.DrawAdListener {
    final KsDrawAdWorker owner;

    KsDrawAdLoadListener(KsDrawAdWorker owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        KsDrawAdWorker.resetError(this.owner);

        StringDecoder.decode("");
        StringDecoder.decode("");
        KsDrawAdWorker.resetState(this.owner);
        KsDrawAdWorker.notifyError(this.owner, AdStringUtils.formatMessage("", AdStringUtils.errorCodeName(code), msg));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
        KsDrawAdWorker.onLoadStarted(this.owner);

        StringDecoder.decode("");
        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
            KsDrawAdWorker.onLoadFailed(this.owner);
            KsDrawAdWorker.notifyLoadError(this.owner, StringDecoder.decode(""));
        } else {
            KsDrawAdWorker.setDrawAd(this.owner, adList.get(0));
            owner.applyMediaExtraInfo(KsDrawAdWorker.getDrawAd(this.owner).getMediaExtraInfo());
            KsDrawAdWorker.setInteractionListener(this.owner, new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    KsDrawAdWorker.notifyAdShow(KsDrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (KsDrawAdWorker.getShowListener(KsDrawAdLoadListener.this.owner) != null) {
                        {
                            KsDrawAdWorker.getShowNotifyListener(KsDrawAdLoadListener.this.owner).onAdShowed();
                        }
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClicked() {
                    KsDrawAdWorker.notifyAdClicked(KsDrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (KsDrawAdWorker.getClickListener(KsDrawAdLoadListener.this.owner) != null) {
                        KsDrawAdWorker.getClickNotifyListener(KsDrawAdLoadListener.this.owner).onAdClicked();
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    KsDrawAdWorker.notifyVideoPlayStart(KsDrawAdLoadListener.this.owner);
                    StringDecoder.decode("");


                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    KsDrawAdWorker.notifyVideoPlayEnd(KsDrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayError() {
                    KsDrawAdWorker.notifyVideoPlayError(KsDrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    KsDrawAdWorker.notifyVideoPlayPause(KsDrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    KsDrawAdWorker.notifyVideoPlayResume(KsDrawAdLoadListener.this.owner);
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            KsDrawAdWorker.getDrawAd(this.owner).setAdInteractionListener(KsDrawAdWorker.getInteractionListener(this.owner));
            if (KsDrawAdWorker.getAdListener(this.owner) != null) {
                KsDrawAdWorker.getLoadListener(this.owner).onAdLoaded();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
