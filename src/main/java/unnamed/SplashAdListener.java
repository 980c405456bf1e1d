package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdListener implements KsLoadManager.SplashScreenAdListener {
    final KsSplashAdapter host;

    SplashAdListener(KsSplashAdapter adapter) {
        host = adapter;
    }

    @Override
    public void onError(int i, String str) {
        KsSplashAdapter.access$11600(host);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KsSplashAdapter.access$18800(host);
        KsSplashAdapter.access$18600(host, TextUtil.format("", TextUtil.valueOf(i), str));
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onRequestResult(int adNumber) {
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        KsSplashAdapter.access$17600(host);

        String str = StringDecoder.decode("") + ksSplashScreenAd;
        if (ksSplashScreenAd == null) {
            KsSplashAdapter.access$18400(host);
            KsSplashAdapter.access$16300(host, StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }

            return;
        }
        KsSplashAdapter.access$18200(host, ksSplashScreenAd);
        host.setMediaExtraInfo(KsSplashAdapter.access$17700(host).getMediaExtraInfo());
        if (KsSplashAdapter.access$19800(host) != null) {
            KsSplashAdapter.access$14700(host).onAdLoaded();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return;

    }
}
