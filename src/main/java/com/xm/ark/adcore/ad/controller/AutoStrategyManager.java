/*
 * Singleton that fetches the auto strategy config from a protobuf endpoint and lets callers wait
 * for the first outcome. requestStrategy sends an empty request. On success it marks the status
 * loaded, hands the parsed config to the listener and flushes queued callbacks with true. On
 * failure it passes on the error message, marks failed only if nothing has loaded yet, and flushes
 * with false. waitForStrategy queues a callback while the outcome is unknown and otherwise answers
 * at once. Each flush posts every queued callback to the UI thread and then empties the queue.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DelayedResultCallback;

public class AutoStrategyManager {
    /**
     * Holder idiom: the instance is built when getInstance first touches this class.
     */
    private static final class SingletonHolder {
        private static final AutoStrategyManager instance = new AutoStrategyManager();
    }

    static {
        StringDecoder.decode("");
    }

    public static AutoStrategyManager getInstance() {
        return SingletonHolder.instance;
    }

    private final Host3RequestController netController;
    /**
     * Callbacks waiting for the first outcome; every access locks on this list itself.
     */
    private final List<com.xm.ark.adcore.core.ResultCallback<Boolean>> pendingCallbacks;
    // 0 = not loaded yet, 1 = loaded, 2 = failed
    private int strategyStatus = 0;

    public AutoStrategyManager() {
        netController = new Host3RequestController(com.xm.ark.adcore.core.AdSdk.getAppContext());
        pendingCallbacks = new ArrayList<>();
    }

    /**
     * Runs on both request outcomes; clearing after posting means a callback queued before a flush
     * gets that one result and is not reposted later.
     */
    private void dispatchPendingCallbacks(boolean isSuccess) {
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                StringDecoder.decode("");
            }
            for (com.xm.ark.adcore.core.ResultCallback<Boolean> callback : pendingCallbacks) {
                ThreadUtils.runInUIThread(new ResultCallbackRunnable(callback, isSuccess));
            }
            pendingCallbacks.clear();
        }
    }

    public void removeCallback(com.xm.ark.adcore.core.ResultCallback<Boolean> callback) {
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
    }

    /**
     * True after a failure as well, since status 2 also differs from 0; it means an outcome is
     * known, not that the config loaded.
     */
    public boolean isStrategyReady() {
        return strategyStatus != 0;
    }

    public void requestStrategy(final ICommonRequestListener<AutoStrategyConfig> listener) {
        Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> successListener = response -> {
            strategyStatus = 1;
            listener.onSuccess(AutoStrategyConfig.parseFromProtoBuf(response));
            dispatchPendingCallbacks(true);
        };
        // The listener hears of the failure before waiting callbacks are flushed with false.
        Response.ErrorListener errorListener = error -> {
            listener.onFail(error.getMessage());
            // A failure after an earlier success keeps status 1. For example, success then failure
            // leaves status 1, so later waiters get true.
            if (strategyStatus == 0) {
                strategyStatus = 2;
            }
            dispatchPendingCallbacks(false);
        };
        String path = StringDecoder.decode("");
        // The URL joins host3, this controller's function name and the path.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), netController.getFunName(), path);
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(com.xm.ark.adcore.core.AdSdk.getAppContext(),
                AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()).RequestProtobuf(builder.build())
                .Url(url).Method(1).Success(successListener).Fail(errorListener).build()).request();
    }

    public void waitForStrategy(com.xm.ark.adcore.core.ResultCallback<Boolean> callback) {
        // Reads the status once so the branch and the boolean answer use the same value.
        int status = strategyStatus;
        // Unknown status queues the callback; otherwise status 1 answers true and status 2 answers
        // false without queuing.
        if (status == 0) {
            synchronized (pendingCallbacks) {
                StringDecoder.decode("");
                pendingCallbacks.add(callback);
            }
        } else {
            ((DelayedResultCallback) callback).onResult(status == 1);
        }
    }
}
