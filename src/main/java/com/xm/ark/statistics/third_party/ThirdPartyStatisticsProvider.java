/*
 * Lazily creates one process-wide IThirdPartyStatistics and caches it in a volatile field.
 * getInstance uses double-checked locking, so concurrent first callers run initInstance only once.
 * initInstance falls back to DefaultStatistics when the service reports empty parameters, when no
 * class is configured, or when reflective creation of the class throws an Exception. If
 * initInstance itself throws, the error is rethrown, the field stays null and the next call tries
 * again.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class ThirdPartyStatisticsProvider {
    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees a fully built
     * object.
     */
    private static volatile IThirdPartyStatistics instance;

    public static IThirdPartyStatistics getInstance() {
        if (instance == null) {
            // The lock is the interface's class object, so any other code that locks on that class
            // contends with this.
            synchronized (IThirdPartyStatistics.class) {
                try {
                    if (instance == null) {
                        // Rechecked under the lock because another thread may have finished
                        // initialising while this one waited.
                        initInstance();
                    }
                } catch (Throwable e) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // The error is rethrown with the field still null, so a later getInstance call
                    // retries initialisation.
                    throw e;
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private static void initInstance() {
        // A null service would throw on the next line and reach the rethrow in getInstance.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // getThirdPartyStatisticsClass is called here and again below, so both calls must return
        // the same class.
        if (service.isSceneAdParamEmpty() || service.getThirdPartyStatisticsClass() == null) {
            // 未配置时使用空实现，避免空指针
            instance = new DefaultStatistics();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        Class<? extends IThirdPartyStatistics> thirdPartyStatistics = service.getThirdPartyStatisticsClass();
        try {
            // newInstance needs an accessible no-argument constructor; failures that are
            // Exceptions fall to the default, while Errors propagate.
            instance = thirdPartyStatistics.newInstance();
        } catch (Exception e) {
            // 如果初始化失败，则使用空实现，避免空指针
            instance = new DefaultStatistics();
        }
    }

}
