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
        KsNativeAdLoader.access$12900(owner);
        StringDecoder.decode("");
        KsNativeAdLoader.access$10800(owner);

        KsNativeAdLoader.access$17700(owner, AdStringUtils.joinParts("", AdStringUtils.intToString(err), errorMsg));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> ksNativeAdList) {
        if ((ksNativeAdList == null) || (ksNativeAdList.isEmpty()) || (ksNativeAdList.get(0) == null)) {
            KsNativeAdLoader.access$16400(this.owner);
            KsNativeAdLoader.access$15900(this.owner, StringDecoder.decode(""));
        } else {
            KsNativeAdLoader.access$17600(this.owner, ksNativeAdList.get(0));

            this.owner.setMediaExtraInfo(KsNativeAdLoader.access$11600(this.owner).getMediaExtraInfo());
            KsNativeAdLoader.access$16700(this.owner, new KsNativeAdData(( KsNativeAdLoader.access$11600(this.owner)), KsNativeAdLoader.access$16300(this.owner)));

            if(KsNativeAdLoader.access$16500(this.owner) != null){
                KsNativeAdLoader.access$14700(this.owner).onAdLoaded();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
