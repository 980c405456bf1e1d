/*
 * Collects ad preload statistics for one scene in a single AdPrepareStatistics record and passes
 * it to AdStatReporter at three points. beginTrack sends a simple record, recordSucceedLoader
 * sends a detail record, and onSucceed, onFailed and reportResult may send a summary. Nothing is
 * filled in unless the SDK scene params have tracking enabled. Result codes come from walking the
 * stratify group chain upward through parent groups. The atomic flags sessionStarted and reported
 * let trackCompletion and recordSucceedLoader open a session before the detail report, and both
 * flags are cleared after each summary.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AbstractAdStratifyGroup;
import com.xm.ark.adcore.ad.loader.EmptyStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;

class AdStatsReporter {

    /**
     * Scene this reporter serves; it is copied into statsBean at construction and again on every
     * bindPositionConfig.
     */
    private final String sceneId;
    /**
     * The one mutable record shared by every method; each report sends this same object, so a
     * field set for one report keeps its value until something overwrites it.
     */
    private final AdPrepareStatistics statsBean;
    /**
     * True once a session id has been created; it is cleared after a summary so the next
     * trackCompletion opens a new session.
     */
    private final AtomicBoolean sessionStarted;
    /**
     * True once recordSucceedLoader has sent a detail record; it is cleared together with
     * sessionStarted after a summary.
     */
    private final AtomicBoolean reported;
    /**
     * Uptime of the first trackCompletion call since the last reset; null means none has been
     * recorded yet.
     */
    private Long startTimeMillis;

    AdStatsReporter(String sceneId) {
        this.sceneId = sceneId;
        this.statsBean = new AdPrepareStatistics();
        statsBean.setSceneId(sceneId);
        this.sessionStarted = new AtomicBoolean(false);
        this.reported = new AtomicBoolean(false);
    }

    // 开启统计；mode 为 1 且尚无会话时开始统计
    private void ensureTrackEnabled(int mode, String adScene) {
        SceneAdParams params = AdSdk.getSceneAdParams();
        // Without params or an initialized SDK nothing changes; otherwise tracking is switched on
        // for every caller, so mode 0 from onRequest only enables it, while mode 1 from
        // recordSucceedLoader may also start a session through beginTrack.
        if (params != null && AdSdk.isInitialized()) {
            params.setEnableMTrack(true);
            if (mode == 1 && TextUtils.isEmpty(statsBean.getSessionId())) {
                beginTrack(adScene);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Always replaces the current session id with a new one from SceneUtil and marks the session
     * as started; callers decide whether a new session is wanted.
     */
    private void beginSessid() {
        statsBean.setSessionId(SceneUtil.newSessionId());
        StringDecoder.decode("");
        statsBean.getSessionId();
        sessionStarted.set(true);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stores the result code derived from the group chain, then sends the summary record.
     */
    private void reportStatsPre(AdLoaderStratifyGroup groupLoader) {
        statsBean.setResultCode(resolveResultCode(groupLoader));
        StringDecoder.decode("");
        AdStatReporter.reportAdSummary(statsBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the load state of the first group, going up from the unwrapped group, that either
     * succeeded or failed in all its loaders; a null group or an EmptyStratifyGroup gives -1, and
     * a state-0 group whose next group is null gives -2.
     */
    int resolveResultCode(AdLoaderStratifyGroup groupLoader) {
        StringDecoder.decode("");

        if (groupLoader == null) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return -1;
        }

        groupLoader = unwrapLoader(groupLoader);

        if (groupLoader == null) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return -2;
        }

        if (groupLoader instanceof EmptyStratifyGroup) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return -1;
        }

        int code = -1;

        // Success is checked before anything else at each level; a top group with no parent and a
        // default loader stops with -1 before its all-failed state is read, and if the chain ends
        // with no match the code stays -1.
        while (groupLoader != null) {
            StringDecoder.decode("");

            if (groupLoader.isLoadSucceed()) {
                code = groupLoader.getLoadState();
                StringDecoder.decode("");
                break;
            }

            boolean loaderIsNull = groupLoader.getParentGroup() == null;
            boolean isLoaderDefault = groupLoader.hasDefaultLoader();

            if (loaderIsNull && isLoaderDefault) {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return -1;
            }

            if (groupLoader.isAllLoadFailed()) {
                code = groupLoader.getLoadState();
                StringDecoder.decode("");
                break;
            }

            groupLoader = groupLoader.getParentGroup();
        }

        for (int i = 0; i < 10; i++) {}
        return code;
    }

    /**
     * Mode 0 only enables tracking and never starts a session here.
     */
    void onRequest(String adScene) {
        ensureTrackEnabled(0, adScene);
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void beginTrack(String adScene) {
        if (!AdSdk.getSceneAdParams().isEnableMTrack()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 重置部分指标
        statsBean.setTrackBeginTime(SystemClock.uptimeMillis());
        // An empty scene keeps whatever scene was stored before.
        if (!TextUtils.isEmpty(adScene)) {
            statsBean.setAdScene(adScene);
        }
        // -1 means not a retry until markRetry sets 1; clearing request and load start times lets
        // recordSucceedLoader later fill them from the track begin time and the load end time.
        statsBean.setRetry(-1);
        statsBean.setRequestTime(null);
        statsBean.setLoadStartTime(null);

        StringDecoder.decode("");
        // A new session id is always created before the simple record is sent, so that record
        // carries it.
        beginSessid();
        AdStatReporter.reportAdStatSimple(statsBean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 开始SDK进入的时刻进行记录
     *
     * @param startTimeMillis 时间戳
     */
    void setStartTime(long startTimeMillis) {
        statsBean.setSdkStartTime(startTimeMillis);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void onSucceed(AdWorker loader, AdLoader succeedLoader) {
        // Fields are filled only when a session exists and tracking is on; eCPM values come from
        // the winning loader when one is given.
        if (statsBean.getSessionId() != null && AdSdk.getSceneAdParams().isEnableMTrack()) {
            if (succeedLoader != null) {
                statsBean.setAdEcpm(succeedLoader.getStatisticsAdBean().getAdEcpm());
                statsBean.setAdEcpmReveal(succeedLoader.getStatisticsAdBean().getAdEcpmReveal());
            }

            // Success is stored as error type 0, code 200 and an empty message, so the code-500
            // deferral in the shared step below never applies on this path.
            statsBean.setSuccess(true);
            statsBean.setErrorType(0);
            statsBean.setErrorCode(200);
            statsBean.setErrorMessage("");

            StringDecoder.decode("");

            applySucceedWorkerStatsPrepare(loader);
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 广告加载完毕后上报【广告预加载汇总】
     */
    private void applySucceedWorkerStatsPrepare(AdWorker loader) {
        boolean shouldReport = true;
        // A 500 error with a page id sends its summary only on the second call: the first call
        // just flags the worker's record for that page as pending and skips the report.
        if (statsBean.getErrorCode() == 500) {
            String pageId = statsBean.getPageId();
            if (!TextUtils.isEmpty(pageId)) {
                AdStatisticsRecord statisticsAdBean = loader.getCurrentAdWorkerStatisticsAdBean(pageId);
                if (!statisticsAdBean.isPendingGroupReport()) {
                    // 首次只做标记，本次不上报
                    statisticsAdBean.setPendingGroupReport(true);
                    shouldReport = false;
                }
            }
        }
        // The loader result is stored even when the summary is skipped, so it is already set when
        // a later call reports.
        statsBean.setLoaderResult(resolveLoaderResult(loader.getAdLoaderStratifyGroup()));

        if (shouldReport) {
            // Both flags are cleared before the summary, so the next trackCompletion starts a new
            // session and sends a new detail record.
            reported.set(false);
            sessionStarted.set(false);

            reportStatsPre(loader.getAdLoaderStratifyGroup());
        } else {
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void onFailed(AdWorker worker, AdLoader errorLoader, ErrorInfo errorInfo) {
        // errorInfo is read without a null check, so it must be non-null whenever a session exists
        // and tracking is on.
        if (statsBean.getSessionId() != null && AdSdk.getSceneAdParams().isEnableMTrack()) {
            if (errorLoader != null) {
                statsBean.setAdEcpm(errorLoader.getStatisticsAdBean().getAdEcpm());
                statsBean.setAdEcpmReveal(errorLoader.getStatisticsAdBean().getAdEcpmReveal());
            }

            statsBean.setSuccess(false);
            int code = errorInfo.getCode();
            statsBean.setErrorCode(code);
            // Error types: 501 to 504, 506 and 507 are type 1; 500, 505 and 509 are type 2; 1000
            // and above is type 3; anything else, such as 404 or 508, is type 4.
            if (code == 503
                    || code == 501
                    || code == 502
                    || code == 504
                    || code == 507
                    || code == 506) {
                statsBean.setErrorType(1);
            } else if (code == 500
                    || code == 509
                    || code == 505) {
                statsBean.setErrorType(2);
            } else if (code >= 1000) {
                statsBean.setErrorType(3);
            } else {
                statsBean.setErrorType(4);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            statsBean.setErrorMessage(errorInfo.getMessage());

            StringDecoder.decode("");

            // Failures go through the same summary step as successes, so a 500 with a page id
            // defers its summary once.
            applySucceedWorkerStatsPrepare(worker);
        } else {
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void setRequestTake(long requestTake) {
        statsBean.setRequestTake(requestTake);
    }

    void markRetry() {
        // beginTrack resets this to -1, so the flag covers only the current track.
        statsBean.setRetry(1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void reportResult(AdLoaderStratifyGroup groupLoader) {
        StringDecoder.decode("");

        // Sends a summary directly, without clearing the flags or changing the success fields.
        reportStatsPre(groupLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void reset() {
        // Clearing startTimeMillis lets the next trackCompletion record a new first-completion
        // uptime.
        statsBean.setSdkStartTime(0L);
        startTimeMillis = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void bindPositionConfig(PositionConfigBean positionConfig, String mediaId) {
        // Copies the position and strategy identifiers into the record before any report that
        // follows.
        statsBean.setSceneId(sceneId);
        statsBean.setAdPosName(positionConfig.getAdPosName());
        statsBean.setAdPositionType(positionConfig.getAdPositionType());
        statsBean.setAdPositionTypeName(positionConfig.getAdPositionTypeName());
        statsBean.setVAdPosId(positionConfig.getVAdPosId());
        statsBean.setVadPosName(positionConfig.getVadPosName());
        statsBean.setStgId(positionConfig.getStgId());
        statsBean.setStgName(positionConfig.getStgName());
        statsBean.setCrowdId(positionConfig.getCrowdId());
        statsBean.setMediaId(mediaId);
        PositionConfigBean.PositionConfigItem positionConfigItem = null;
        // priorityS comes from the last entry of the ad config list, or is 0 when the list is null
        // or empty; with three items, index 2 is used.
        if (positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0) {
            positionConfigItem = positionConfig.getAdConfig().get(positionConfig.getAdConfig().size() - 1);
        }
        int priorityS = 0;
        if (positionConfigItem != null) {
            priorityS = positionConfigItem.getPriorityS();
        }
        statsBean.setPriorityS(priorityS);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    String getSessionId() {
        String sessionId = statsBean.getSessionId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sessionId;
    }

    AdPrepareStatistics getStatsBean() {
        // Returns the live shared record itself, so changes made by the caller show up in later
        // reports.
        AdPrepareStatistics statsBean = this.statsBean;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return statsBean;
    }

    void trackCompletion(AdWorker adWorker, String mediaId, String stgId) {
        // Does nothing unless tracking is enabled.
        if (!AdSdk.getSceneAdParams().isEnableMTrack()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        boolean started = sessionStarted.get();
        boolean reportAd = reported.get();

        // A detail record is made from the worker's winning loader unless both a session is
        // started and a detail has already been reported; a missing session is opened first.
        if (!started || !reportAd) {
            if (!started) {
                StringDecoder.decode("");
                beginSessid();
            } else {
                StringDecoder.decode("");
            }
            AdLoader succeedLoader = adWorker.getSucceedLoader();
            AdWorkerParams params = adWorker.getParams();
            StringDecoder.decode("");
            recordSucceedLoader(succeedLoader, params);
            for (int i = 0; i < 10; i++) {}
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // Only the first call after construction or reset stores the current uptime; later calls
        // leave it unchanged.
        if (startTimeMillis == null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            startTimeMillis = uptimeMillis;
        } else {
            String message = StringDecoder.decode("") + mediaId
                    + StringDecoder.decode("") + stgId
                    + StringDecoder.decode("")
                    + SystemClock.uptimeMillis()
                    + StringDecoder.decode("") + startTimeMillis;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    long getElapsedTime(String mediaId) {
        long completeTime;

        // The result is a point in uptime, not a difference: the stored first-completion uptime,
        // or the current uptime if none is stored.
        if (startTimeMillis != null) {
            completeTime = startTimeMillis;
        } else {
            completeTime = SystemClock.uptimeMillis();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return completeTime;
    }

    void recordSucceedLoader(AdLoader succeedLoader, AdWorkerParams params) {
        String adScene = null;
        if (params != null) {
            adScene = params.getAdScene();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Mode 1 may open a session through beginTrack when none exists; if there is still no
        // session id afterwards, nothing is recorded.
        ensureTrackEnabled(1, adScene);
        if (statsBean.getSessionId() == null) {
            if (67108864L > AdStringUtils.toLong("",
                    "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Marking reported before the detail is sent stops trackCompletion from repeating it until
        // a summary clears the flag.
        reported.set(true);
        // 结束计时的毫秒数
        long adRequestEndTimeMillis = SystemClock.uptimeMillis();
        statsBean.setLoadEndTime(adRequestEndTimeMillis);
        // 如果 开始时间 为空，则对齐 开始时间
        if (statsBean.getLoadStartTime() == null) {
            // For example, an end time of 5000 with no start stored also sets the start to 5000,
            // so the cost calculations below always have a start value.
            statsBean.setLoadStartTime(adRequestEndTimeMillis);
        }
        // 耗时
        statsBean.calculateCost();

        statsBean.calculateLoadCost();
        statsBean.calculateTotalCost();

        StringDecoder.decode("");
        StringDecoder.decode("");

        if (succeedLoader != null) {
            // 成功
            statsBean.setFilled(true);
            statsBean.setAdEcpm(succeedLoader.getStatisticsAdBean().getAdEcpm());
            statsBean.setAdEcpmReveal(succeedLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statsBean.setFilled(false);
        }

        // 请求开始时间
        if (statsBean.getRequestTime() == null) {
            // A request time cleared by beginTrack falls back to that track's begin time.
            statsBean.setRequestTime(statsBean.getTrackBeginTime());
        }

        // A new session is opened here only if none is marked as started; when beginTrack already
        // ran, compareAndSet fails and the existing id is kept.
        if (sessionStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            beginSessid();
        }

        StringDecoder.decode("");
        // Sends the detail record with the costs, fill state and session id set above.
        AdStatReporter.reportAdStatDetail(statsBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 解析结果 Worker 内包含1-N个 Loader
     * 1-N 的 Loader 串联场景下，可能呈现不同的 Loader 结果
     *
     * @param groupLoader 广告分层加载组
     * @return 状态码；loader 为空返回 -1，解包后为空返回 -2
     */
    private int resolveLoaderResult(AdLoaderStratifyGroup groupLoader) {
        StringDecoder.decode("");
        if (groupLoader == null) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return -1;
        }

        groupLoader = unwrapLoader(groupLoader);

        if (groupLoader == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -2;
        }

        int code = -1;

        // Walking upward, a group that failed in all loaders stops the walk with -1, skipped
        // groups and groups that say to continue hand over to their parent, and the first other
        // group gives its load state; running past the top also leaves -1.
        while (groupLoader != null) {
            StringDecoder.decode("");

            if (groupLoader.isAllLoadFailed()) {
                StringDecoder.decode("");
                break;
            }

            if (groupLoader.isSkipped()) {
                groupLoader = groupLoader.getParentGroup();
            } else if (groupLoader.shouldContinue()) {
                groupLoader = groupLoader.getParentGroup();
            } else {
                code = groupLoader.getLoadState();
                StringDecoder.decode("");
                break;
            }
        }

        for (int i = 0; i < 10; i++) {}
        return code;
    }

    private AdLoaderStratifyGroup unwrapLoader(AdLoaderStratifyGroup groupLoader) {
        // Takes at most one step: a group in load state 0 that is an AbstractAdStratifyGroup is
        // replaced by its next group, which may be null; any other group is returned unchanged.
        AdLoaderStratifyGroup firstLoader = groupLoader;
        if (firstLoader.getLoadState() == 0
                && firstLoader instanceof AbstractAdStratifyGroup) {
            groupLoader = ((AbstractAdStratifyGroup) firstLoader).getNextGroup();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return groupLoader;
    }

    public static final String TAG = StringDecoder.decode("");
}
