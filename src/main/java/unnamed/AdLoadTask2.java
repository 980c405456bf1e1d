package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Objects;

public final class AdLoadTask2 implements Runnable {
    public final AdLoaderHub config;
    public final AdPriceCallbackSource requester;
    public final AdLoader loader;

    public AdLoadTask2(AdLoaderHub config, AdPriceCallbackSource requester, AdLoader loader) {
        this.config = config;
        this.requester = requester;
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoaderHub config = this.config;
        AdPriceCallbackSource requester = this.requester;
        AdLoader loader = this.loader;
        Objects.requireNonNull(config);
        requester.request(loader, new DeviceActivateCallback(config, requester));
        for (int i = 0; i < 10; i++) {
        }
    }
}
