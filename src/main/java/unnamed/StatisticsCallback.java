/*
 * Receives the statistics bean and its AdLoader when ad statistics are reported.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public interface StatisticsCallback {
    void onStatsReported(StatisticsAdBean bean, AdLoader adLoader);
}
