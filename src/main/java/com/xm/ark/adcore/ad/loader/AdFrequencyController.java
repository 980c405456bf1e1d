/*
 * Tracks when each ad position was last shown and applies display intervals per position type and
 * platform, taken from global config. updateConfig replaces the rule table, and recordShown stamps
 * the current elapsed realtime for a position id. isWithinLimit compares that stamp with the
 * interval that getLimitSeconds finds for the loader. Both maps are static, so all callers in the
 * process share one show history and one rule set. A position can only count as within its limit
 * after recordShown has run for it.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdFrequencyController {
    private static final String logTag = StringDecoder.decode("");

    /**
     * Keyed by position id. Values come from SystemClock.elapsedRealtime, which counts from boot
     * and ignores wall-clock changes, so time differences stay valid if the device time is
     * changed.
     */
    private static final Map<String/* position id */, Long/* Last shown time */> lastShownTimes
            = new HashMap<>();

    /**
     * The outer key is the ad position type as a decimal string and the inner key is the platform
     * source type. updateConfig rebuilds the whole table.
     */
    private static final Map<String/* ad position type */, Map<String/* platform */, GlobalConfigBean.PlatformLimit>> limitRules
            = new HashMap<>();

    public static void updateConfig(GlobalConfigBean globalConfig) {
        StringDecoder.decode("");
        // Clearing first means rules missing from the new config stop applying. A null
        // impressionLimits list leaves no rules, so getLimitSeconds returns null for every loader.
        limitRules.clear();
        List<GlobalConfigBean.ImpressionLimit> impressionLimits = globalConfig.impressionLimits;
        if (impressionLimits != null) {
            for (GlobalConfigBean.ImpressionLimit limit : impressionLimits) {
                HashMap<String, GlobalConfigBean.PlatformLimit> platformLimitMap = new HashMap<>();
                for (GlobalConfigBean.PlatformLimit platformLimit : limit.platformLimits) {
                    // Within one limit, a later entry for the same platform replaces the earlier
                    // one.
                    platformLimitMap.put(platformLimit.limitedPlatform, platformLimit);
                }

                StringDecoder.decode("");
                String positionAdType = limit.adPositionType;
                // A position type repeated across limits is also overwritten, so its last
                // occurrence wins.
                limitRules.put(positionAdType, platformLimitMap);
            }
        }
    }

    /**
     * Returns true while the loader's position is still inside its interval since the last
     * recordShown. Example: a 30 s limit gives 30000 ms; shown at elapsed 100000 and checked at
     * 120000, the gap of 20000 is at most 30000, so true; checked at 131000, false.
     */
    public static boolean isWithinLimit(AdLoader loader) {
        Long lastShownTime = lastShownTimes.get(loader.getPositionId());

        // A position id with no recorded show is never within a limit.
        if (lastShownTime == null) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionType();
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        Integer limitSeconds = getLimitSeconds(loader, true);
        // Multiplying by 1000L promotes to long, so large second values cannot overflow int. With
        // no limit the window is 0 ms, so only a check in the same millisecond as the show returns
        // true.
        long limitMill = (limitSeconds == null ? 0L : limitSeconds * 1000L);

        long curTime = SystemClock.elapsedRealtime();

        boolean result = (curTime - lastShownTime) <= limitMill;
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getPositionType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * True when getLimitSeconds finds a rule, whatever the show history.
     */
    public static boolean hasLimit(AdLoader loader) {
        Integer limitSeconds = getLimitSeconds(loader, false);
        boolean hasLimit = limitSeconds != null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasLimit;
    }

    /**
     * Overwrites any earlier stamp for the position id, so only the latest show counts.
     */
    public static void recordShown(AdLoader loader) {
        String positionId = loader.getPositionId();
        lastShownTimes.put(positionId, SystemClock.elapsedRealtime());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Resolves the limit in four checks: any rules at all, rules for the loader's position type,
     * an entry for its platform, and whether bidding loaders are covered. The first check that
     * fails returns null. The needInfo flag does not change the returned value.
     */
    public static Integer getLimitSeconds(AdLoader loader, boolean needInfo) {
        int positionType;
        String platform;
        boolean isBidding;

        Integer result = null;
        boolean noRules = limitRules.size() == 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (noRules) {
            if (needInfo) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        positionType = loader.getPositionType();

        // Rules are keyed by string, so position type 3 is looked up as "3".
        String positionTypeString = String.valueOf(positionType);

        platform = loader.getSource().getSourceType();
        // Multilevel loaders are treated the same as bidding ones.
        isBidding = loader.isBiddingMode() || loader.isMultilevelMode();
        Map<String, GlobalConfigBean.PlatformLimit> platformLimitsMap = limitRules.get(positionTypeString);

        if (platformLimitsMap == null || platformLimitsMap.size() == 0) {
            if (needInfo) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        GlobalConfigBean.PlatformLimit platformLimit = platformLimitsMap.get(platform);
        if (platformLimit == null) {
            if (needInfo) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        // A rule with limitedBidding false exempts bidding and multilevel loaders, which get null
        // even though a rule matches.
        if (!platformLimit.limitedBidding && isBidding) {
            if (needInfo) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            for (int i = 0; i < 10; i++) {}
            return result;
        }

        if (needInfo) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getSceneAdId();
        }
        // The value is in seconds; isWithinLimit converts it to milliseconds.
        result = platformLimit.limitedTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
