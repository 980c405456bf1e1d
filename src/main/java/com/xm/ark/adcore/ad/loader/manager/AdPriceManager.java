package com.xm.ark.adcore.ad.loader.manager;

import com.xm.ark.adcore.ad.controller.AutoStrategyManager;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

/** Bid prices of the ad sources under the server's automatic strategy. */
public final class AdPriceManager {
    private AdPriceManager() {
    }

    /** Whether an automatic strategy is loaded for requests of this ad scene. */
    public static boolean isAutoConfig(String adScene) {
        return AutoStrategyManager.getInstance().isStrategyReady();
    }

    /** Same as {@link #isAutoConfig}. */
    public static boolean isAutoConfigEnabled(String adScene) {
        return isAutoConfig(adScene);
    }

    /** The price of one source in a waterfall round: its ecpm, in the strategy price band that holds it. */
    public static PriceInfo createPriceInfo(String adScene, double ecpm, String sourceId) {
        PriceInfo info = new PriceInfo();
        info.sourceId = sourceId;
        info.bidPrice = ecpm;
        info.price = ecpm;
        info.strategyTable = findStrategyTable(ecpm);
        info.bidLevel = info.strategyTable;
        return info;
    }

    /** The band of the cached automatic strategies whose price range holds the ecpm; an empty band if none does. */
    private static AutoStrategyConfig.StrategyTable findStrategyTable(double ecpm) {
        AutoStrategyConfig config = AdConfigCache.getAutoStrategies();
        if (config != null && config.getAutoStrategies() != null) {
            for (AutoStrategyConfig.AutoStrategy strategy : config.getAutoStrategies()) {
                if (strategy.getAdAutoStrategyTables() == null) {
                    continue;
                }
                for (AutoStrategyConfig.StrategyTable table : strategy.getAdAutoStrategyTables()) {
                    if (ecpm >= table.getBidPriceLow() && ecpm <= table.getBidPriceHigh()) {
                        return table;
                    }
                }
            }
        }
        return new AutoStrategyConfig.StrategyTable();
    }

    /** The price of a loaded ad under the given strategy version. */
    public static PriceInfo buildPriceInfo(String autoStrategyVersion, double ecpm, String sourceType) {
        PriceInfo info = createPriceInfo(null, ecpm, sourceType);
        info.autoStrategyVersion = autoStrategyVersion;
        return info;
    }

    /** What the automatic strategy decided for an ad unit (reported with its statistics). */
    public static class AutoConfigResult {
        public String bidSourceId;
        public double bidPrice;
        public String autoStrategyVersion;
        public AutoStrategyConfig.StrategyTable bidLevel;
    }

    /** The price decision of one source; {@link #bestKey} names the source with the highest ecpm. */
    public static class PriceInfo extends AutoConfigResult {
        public String sourceId;
        public double price;
        public String bestKey;
        public AutoStrategyConfig.StrategyTable strategyTable;

        /** The round's result: highest ecpm, average ecpm and the best source. */
        public static PriceInfo build(String adScene, double maxEcpm, double averageEcpm, String bestSourceId) {
            PriceInfo info = createPriceInfo(adScene, averageEcpm, bestSourceId);
            info.price = maxEcpm;
            info.bestKey = bestSourceId;
            info.bidSourceId = bestSourceId;
            return info;
        }
    }
}
