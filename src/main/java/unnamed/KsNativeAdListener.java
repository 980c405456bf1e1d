/*
 * Receives Kuaishou native ad load results for a KsNativeAdLoader. On an error or an empty result
 * it asks the owner to load the next source and records a load-failure stat. On success it keeps
 * the first ad, derives the request id and a KsNativeAdData wrapper from it on the owner, and
 * notifies the owner's listener.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.ad.data.result.KsNativeAdData;

import java.util.List;

import com.quavafen.callshow.StringDecoder;

class KsNativeAdListener implements KsLoadManager.NativeAdListener {
    final  KsNativeAdLoader owner;

    KsNativeAdListener(KsNativeAdLoader ksNativeAdLoader) {
        owner = ksNativeAdLoader;
    }

    @Override
    public void onError(int err, String errorMsg) {
        StringDecoder.decode("");
        // loadNext runs before the failure stat is recorded. The stat text joins the error code,
        // turned into a string, with the SDK message.
        owner.loadNext();

        owner.loadFailStat(AdStringUtils.joinParts("", AdStringUtils.intToString(err), errorMsg));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> ksNativeAdList) {
        // Only the first element is used, so a null first element counts as no fill even when
        // later entries exist.
        if ((ksNativeAdList == null) || (ksNativeAdList.isEmpty()) || (ksNativeAdList.get(0) == null)) {
            this.owner.loadNext();
            this.owner.loadFailStat(StringDecoder.decode(""));
        } else {
            // ksAd must be assigned first, because the request id call and the KsNativeAdData
            // wrapper both read it back from the owner.
            this.owner.ksAd = ksNativeAdList.get(0);

            this.owner.applyPlacementRequestId(this.owner.ksAd.getMediaExtraInfo());
            this.owner.nativeAdData = new KsNativeAdData(this.owner.ksAd, this.owner.adListener);

            // adListener is optional; the data wrapper is created even when it is null.
            if(this.owner.adListener != null){
                this.owner.adListener.onAdLoaded();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
