package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/** Posted when a new global ad configuration arrived. */
public class GlobalConfigEvent {
    private final GlobalConfigBean config;

    public GlobalConfigEvent(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }
}
