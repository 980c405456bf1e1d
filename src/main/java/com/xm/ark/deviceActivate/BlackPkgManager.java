/*
 * Decides whether any package from a server-supplied blacklist is installed, reports what it
 * finds, and hands the answer to waiting callbacks. fetchBlackPkgs takes the list from the
 * MmkvStore cache or, failing that, from BlackPkgNetController. It then runs checkInstalledPkgs,
 * which finds the first installed package of pkgNames and every installed one of pkgNamesStore.
 * That package is reported, the callbacks are notified through finishCheck, and installed
 * pkgNamesTest entries are reported on a worker thread. The loaded and finished flags, the
 * callback list and installedPkg are shared by all callers of the single instance.
 */
package com.xm.ark.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.MmkvStore;

/**
 * 黑名单包管理器
 * <p>
 * 该管理器用于检查设备上安装的黑名单包，并将结果上报到服务器
 * 黑名单列表优先读取本地缓存，没有缓存时从服务器获取
 * <p>
 * 使用单例模式，通过内部类实现延迟加载
 */
public class BlackPkgManager {

    public static final String CACHE_KEY = StringDecoder.decode("");

    /**
     * 是否已开始加载黑名单数据
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * 黑名单处理是否完成标记
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * 等待结果的回调
     */
    private final List<StringCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * pkgNames 中第一个已安装的包名
     */
    private String installedPkg = null;

    /**
     * pkgNamesStore 中已安装的包名
     */
    private final Set<String> installedPkgs = new CopyOnWriteArraySet<>();

    /**
     * 私有构造函数，防止外部实例化
     */
    private BlackPkgManager() {
    }

    /**
     * 获取黑名单包管理器实例
     *
     * @return BlackPkgManager实例
     */
    public static BlackPkgManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 静态内部类单例实现
     */
    private static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first touched, inside getInstance, so class initialization
         * yields one instance without explicit locking.
         */
        private static final BlackPkgManager INSTANCE = new BlackPkgManager();
    }

    /**
     * 处理从服务器获取到的黑名单列表，有效时检查安装情况并缓存
     */
    private void onBlackPkgListLoaded(Context context, BlackPkgNetController controller, String json) {
        BlackPkgBean bean = parseBean(json);
        // A list counts as valid when any of the three lists is non-null, even an empty one. The
        // JSON is cached only then, so a later fetchBlackPkgs reads it instead of calling the
        // server.
        if (bean != null && (bean.pkgNames != null || bean.pkgNamesTest != null || bean.pkgNamesStore != null)) {
            checkInstalledPkgs(context, bean, controller);
            MmkvStore.saveText(json);
        } else {
            // With nothing usable, the check ends with a null result and the cache is overwritten
            // with the decoded constant.
            finished.set(true);
            notifyCallbacks(null);
            MmkvStore.saveText(StringDecoder.decode(""));
        }
    }

    private void collectInstalledStorePkgs(BlackPkgBean bean) {
        // Cleared first so a recheck drops store packages that are no longer installed.
        installedPkgs.clear();
        List<String> pkgNamesStore = bean.pkgNamesStore;
        if (pkgNamesStore != null && pkgNamesStore.size() > 0) {
            for (String pkg : bean.pkgNamesStore) {
                if (AppUtils.isAppInstall(AdSdk.getAppContext(), pkg)) {
                    installedPkgs.add(pkg);
                }
            }
        }
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
            JSON.toJSONString(installedPkgs);
        }
    }

    private void reportPkgs(Context context, List<String> pkgs, BlackPkgNetController controller, String label,
                            Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        (controller == null ? new BlackPkgNetController(context) : controller)
                .reportInstalledPkgs(installedPkg, pkgs, success, fail);
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            JSON.toJSONString(pkgs);
        }
    }

    private void checkInstalledPkgs(Context context, BlackPkgBean bean, BlackPkgNetController controller) {
        StringDecoder.decode("");
        // Reset before scanning so an earlier result cannot survive a list that no longer matches.
        installedPkg = null;
        List<String> pkgNames = bean.pkgNames;
        if (pkgNames != null && pkgNames.size() > 0) {
            // The first installed entry in list order wins. For ["a", "b", "c"] with b and c
            // installed, installedPkg becomes "b".
            for (String pkg : bean.pkgNames) {
                if (AppUtils.isAppInstall(AdSdk.getAppContext(), pkg)) {
                    installedPkg = pkg;
                    break;
                }
            }
        }
        StringDecoder.decode("");
        collectInstalledStorePkgs(bean);
        // When reporting is disabled, callbacks get the result but finished stays false and test
        // packages are not reported, so later fetchBlackPkgs calls start a new check.
        if (AdSdk.isBlackPkgReportDisabled()) {
            notifyCallbacks(installedPkg);
            return;
        }
        // With no match, the check finishes at once. Otherwise finishing waits for the report, and
        // both listeners finish the same way, so a network failure still releases the callbacks.
        if (TextUtils.isEmpty(installedPkg)) {
            finishCheck(null, context, bean, controller);
        } else {
            // 上报完成后（无论成功失败）再结束检查
            reportPkgs(context, null, controller, StringDecoder.decode(""), response -> {
                StringDecoder.decode("");
                finishCheck(installedPkg, context, bean, controller);
            }, error -> {
                StringDecoder.decode("");
                finishCheck(installedPkg, context, bean, controller);
            });
        }
    }

    private void finishCheck(String pkg, Context context, BlackPkgBean bean, BlackPkgNetController controller) {
        // Set before notifying, so a callback that calls fetchBlackPkgs again gets installedPkg
        // directly instead of being queued.
        finished.set(true);
        notifyCallbacks(pkg);
        // The test-package report starts only after the callbacks have their answer, and it runs
        // off the calling thread.
        reportTestPkgsAsync(context, bean, controller);
    }

    private void reportTestPkgsAsync(Context context, BlackPkgBean bean, BlackPkgNetController controller) {
        ThreadUtils.runInGlobalWorkThread(() -> reportTestPkgs(bean, context, controller));
    }

    private void notifyCallbacks(String pkg) {
        // CopyOnWriteArrayList iterates a snapshot, so callbacks added during the loop are not
        // visited in this pass. The clear ensures each queued callback is answered once.
        for (StringCallback callback : callbacks) {
            callback.onResult(pkg);
        }
        callbacks.clear();
        StringDecoder.decode("");
    }

    private BlackPkgBean parseBean(String json) {
        BlackPkgBean bean;
        // An empty string and malformed JSON both give null, which callers treat as "no cached
        // list".
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = JSON.parseObject(json, BlackPkgBean.class);
            } catch (Exception e) {
                bean = null;
            }
        } else {
            bean = null;
        }
        return bean;
    }

    /**
     * 获取 pkgNamesStore 中已安装的包名
     *
     * @return 已安装黑名单包
     */
    public Set<String> getInstalledPkgs() {
        // Returns the live set, which checkInstalledPkgs clears and refills, so its contents
        // change while a check runs.
        return installedPkgs;
    }

    /**
     * 检查 pkgNamesTest 中已安装的包，并上报到服务器
     */
    public void reportTestPkgs(BlackPkgBean bean, Context context, BlackPkgNetController controller) {
        List<String> pkgNamesTest = bean.pkgNamesTest;
        List<String> installedTestPkgs;
        // A null or empty pkgNamesTest leaves installedTestPkgs null, and nothing is sent.
        if (pkgNamesTest != null && pkgNamesTest.size() > 0) {
            installedTestPkgs = new ArrayList<>();
            for (String pkg : bean.pkgNamesTest) {
                if (AppUtils.isAppInstall(AdSdk.getAppContext(), pkg)) {
                    installedTestPkgs.add(pkg);
                }
            }
        } else {
            installedTestPkgs = null;
        }
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
            JSON.toJSONString(installedTestPkgs);
        }
        if (installedTestPkgs != null && installedTestPkgs.size() > 0) {
            // Sent with installedPkg plus the installed test list, with no listeners, so its
            // outcome does not affect callers.
            reportPkgs(context, installedTestPkgs, controller, StringDecoder.decode(""), null, null);
        }
    }

    /**
     * 获取已安装的黑名单包，结果通过回调返回
     * <p>
     * 检查已完成时直接回调；否则加入等待队列，并在首次调用时开始加载黑名单列表
     *
     * @param context  应用上下文
     * @param callback 结果回调，没有已安装的黑名单包时返回 null
     */
    public void fetchBlackPkgs(final Context context, StringCallback callback) {
        StringDecoder.decode("");
        // Once a check has finished, answers come from memory without reloading the list.
        if (finished.get()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            callback.onResult(installedPkg);
            return;
        }
        callbacks.add(callback);
        // A load is already running; the queued callback is answered when that load finishes.
        if (loaded.get()) {
            return;
        }
        // loaded is set only when reporting is enabled, matching checkInstalledPkgs, which never
        // sets finished in the disabled case.
        if (!AdSdk.isBlackPkgReportDisabled()) {
            loaded.set(true);
        }
        BlackPkgBean bean = parseBean(MmkvStore.getText());
        if (bean != null) {
            if (AdSdk.isDebug()) {
                StringDecoder.decode("");
                MmkvStore.getText();
            }
            // A cached list with all three lists null ends the check with null and skips the
            // network.
            if (bean.pkgNames == null && bean.pkgNamesTest == null && bean.pkgNamesStore == null) {
                finished.set(true);
                notifyCallbacks(null);
            } else {
                checkInstalledPkgs(context, bean, null);
            }
        } else {
            StringDecoder.decode("");
            BlackPkgNetController controller = new BlackPkgNetController(context);
            // A fetch error ends the check with null and overwrites the cache with the decoded
            // constant, so the next fetchBlackPkgs reads that value rather than the old list.
            controller.fetchBlackPkgList(json -> onBlackPkgListLoaded(context, controller, json), error -> {
                finished.set(true);
                notifyCallbacks(null);
                MmkvStore.saveText(StringDecoder.decode(""));
            });
        }
    }

    /**
     * 获取 pkgNames 中已安装的包名
     *
     * @return 已安装的包名，没有时为 null
     */
    public String getInstalledPkg() {
        return installedPkg;
    }

    public interface StringCallback {
        void onResult(String result);
    }
}
