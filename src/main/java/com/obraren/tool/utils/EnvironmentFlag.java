/*
 * Holds a process-wide flag and, while it is set, reports whether the active base address contains
 * a marker string from StringFog.decrypt. isHostMatched prefers the address cached by BaseUrlCache
 * and falls back to a host from the setting service. With the flag off it always returns false.
 */
package com.obraren.tool.utils;

import com.obraren.tool.router.ServiceRouter;

import unnamed.BaseUrlCache;

public class EnvironmentFlag {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        EnvironmentFlag.enabled = enabled;
    }

    /**
     * 开启环境时，判断当前使用的地址是否包含指定标识
     */
    public static boolean isHostMatched() {
        if (enabled) {
            String url = BaseUrlCache.getCachedBaseUrl();
            if (!url.isEmpty()) {
                return url.contains(com.quavafen.callshow.StringFog.decrypt(""));
            } else {
                // Net mode 0 selects the primary host; any other value selects the alternate host.
                return ServiceRouter.getInstance().getSettingService().getNetMode() == 0 ?
                        ServiceRouter.getInstance().getSettingService().getPrimaryHost().contains(com.quavafen.callshow.StringFog.decrypt("")) :
                        ServiceRouter.getInstance().getSettingService().getAlternateHost().contains(
                                com.quavafen.callshow.StringFog.decrypt(""));
            }
        } else {
            //如果没开启环境则返回false
            return false;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

}
