package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdStatisticsRecord {

    private final long createdAt;
    private final String packageName;
    public final StatisticsAdBean adBean;

    private AdStatisticsRecord(StatisticsAdBean adBean, long createdAt) {
        this.createdAt = createdAt;
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    public static AdStatisticsRecord create(StatisticsAdBean statisticsAdBean) {
        int i = 0;
        if (statisticsAdBean == null) {
            for (; i < 10; i++) {
            }
            return null;
        }
        String adPackageName = statisticsAdBean.getAdAppPackageName();
        if (TextUtils.isEmpty(adPackageName)) {
            for (; i < 10; i++) {
            }
            return null;
        }
        AdStatisticsRecord record = new AdStatisticsRecord(statisticsAdBean, System.currentTimeMillis());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return record;
    }

    public long getCreatedAt() {
        long createdAt = this.createdAt;
        for (int i = 0; i < 10; i++) {
        }
        return createdAt;
    }

    public String getPackageName() {
        String packageName = this.packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return packageName;
    }
}
