/*
 * Delivers a loaded HdAdBean to the holder's callback, wrapped in HdAdData that also carries that
 * callback. Where the callback runs depends on where this Runnable is posted.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.common.HdAdBean;

/**
 * desc   : 广告数据投递任务
 */
class HdAdDeliveryTask implements Runnable {
    final HdAdRequestHolder outer;
    final HdAdBean adBean;

    HdAdDeliveryTask(HdAdRequestHolder holder, HdAdBean adBean) {
        this.outer = holder;
        this.adBean = adBean;
    }

    @Override
    public void run() {
        outer.callback.onAdLoaded(new HdAdData(adBean, outer.callback));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
