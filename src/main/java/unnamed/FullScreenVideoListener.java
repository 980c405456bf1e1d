package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class FullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {
    final KsFullScreenAd fullScreenAd;

    FullScreenVideoListener(KsFullScreenAd ksFullScreenAd) {
        this.fullScreenAd = ksFullScreenAd;
    }

    @Override
    public void onError(int i, String str) {
        KsFullScreenAd.access$18800(this.fullScreenAd);
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        KsFullScreenAd.access$16500(this.fullScreenAd);
        KsFullScreenAd.access$18200(this.fullScreenAd, CodecUtil.buildMessage("", CodecUtil.intToString(i), str));
        for (int j = 0; j < 10; j++) {}
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        KsFullScreenAd.access$16700(this.fullScreenAd);
        com.quavafen.callshow.StringDecoder.decode("");
        if (list != null && list.size() > 0 && list.get(0) != null) {
            KsFullScreenAd.access$16300(this.fullScreenAd, list.get(0));
            KsFullScreenAd ksFullScreenAd = this.fullScreenAd;
            ksFullScreenAd.saveMediaExtraInfo(KsFullScreenAd.access$20600(ksFullScreenAd).getMediaExtraInfo());
            if (KsFullScreenAd.access$19800(this.fullScreenAd) != null) {
                KsFullScreenAd.access$20200(this.fullScreenAd).onAdLoaded();
            }
        } else {
            KsFullScreenAd.access$17600(this.fullScreenAd);
            KsFullScreenAd.access$18300(this.fullScreenAd, com.quavafen.callshow.StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
