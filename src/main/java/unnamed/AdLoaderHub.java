/*
 * Holds a fixed, ordered list of six price callback sources in a lazily created singleton and
 * hands work to them on CommonCachedExecutors threads. startAll submits a CallbackRunner for each
 * source. loadWith submits an AdLoadTask2 for each source with the given loader and ignores a null
 * loader. Tasks are submitted in list order, but the threads may run in any order.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载执行器
 */
public class AdLoaderHub {

    private final List<AdPriceCallbackSource> loaders = new ArrayList<>();

    //单例
    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, through loading of the holder class.
         */
        private static final AdLoaderHub INSTANCE = new AdLoaderHub(null);
    }

    //构造函数初始化参数
    AdLoaderHub(DeviceActivateCallback deviceActivateCallback) {
        loaders.add(ArpuTracker.getInstance());
        loaders.add(new EcpmTracker());
        loaders.add(new BiddingPriceReporter());
        loaders.add(new EcpmReporter());
        loaders.add(new AdCountStore());
        loaders.add(new ReportLoader());
    }

    //获取实例单例实现
    public static AdLoaderHub getInstance() {
        return AdLoaderHub.InstanceHolder.INSTANCE;
    }

    //在线程中逐个启动
    public void startAll() {
        for (AdPriceCallbackSource loader : loaders) {
            CommonCachedExecutors.runInThread(new CallbackRunner(this,loader));
        }
    }

    //在线程中把广告加载器交给每一项处理
    public void loadWith(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }

        for (AdPriceCallbackSource loader : loaders) {
            CommonCachedExecutors.runInThread(new AdLoadTask2(this,loader,adLoader));
        }
    }
}
