/*
 * Shares one ad load among workers registered under the same key: the first worker becomes the
 * loader, and later workers wait in that key's list. The loader gets a listener that, on success,
 * hands its succeeded loader to each waiting worker, and on failure passes the message to each
 * waiting worker's listener. In both cases the key is then removed from the map. failWorkers lets
 * a caller fail the waiting workers directly. The map and lists are concurrent collections.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class AdWorkerRegistry {

    /**
     * Map<posId, List<Worker>>
     */
    private final Map<String, CopyOnWriteArrayList<WorkerEntry>> workersByPosId = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * single registry is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final AdWorkerRegistry instance = new AdWorkerRegistry();
    }

    public static AdWorkerRegistry getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Add worker. The first worker registered for a key loads the real ad and gets {@code false};
     * a later worker is queued and gets {@code true}, waiting for the loading worker to notify the result.
     *
     * @param key    key
     * @param worker worker
     * @return {@code true} if the worker was queued to wait for another worker, otherwise {@code false}
     */
    public boolean addWorker(String key, AdWorker worker) {
        // An empty or null key is never registered and gets no listener; the caller is told it was
        // not queued.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        CopyOnWriteArrayList<WorkerEntry> workers;
        if (workersByPosId.containsKey(key)) {
            workers = workersByPosId.get(key);
            if (workers == null) {
                workers = new CopyOnWriteArrayList<>();
            }
        } else {
            workers = new CopyOnWriteArrayList<>();
            workersByPosId.put(key, workers);
        }

        WorkerEntry entry = new WorkerEntry();
        entry.worker = worker;
        // An empty list means nobody is loading this key yet. This worker becomes the loader: its
        // entry is marked loading, and it gets the listener that passes the result to the others.
        if (workers.isEmpty()) {
            entry.loading = true;
            worker.addAdListener(new WorkerAdListener(worker) {
                @Override
                public void onAdLoaded() {
                    // detachWorkers drops this worker's own entry, so entries holds only the
                    // waiting workers. Null means the key is already gone, for example after
                    // failWorkers removed it.
                    List<WorkerEntry> entries = detachWorkers(worker);
                    if (entries == null) {
                        return;
                    }
                    // Every waiting worker reuses the same loader. addCacheQuoteCount runs once
                    // per waiter before its load, so with two waiters it runs twice.
                    AdLoader loader = worker.getSucceedLoader();
                    if (loader != null) {
                        loader.setVADPosIdRequest();
                        for (WorkerEntry entry : entries) {
                            loader.addCacheQuoteCount();
                            entry.worker.loadVAdPosIdRequest(loader);
                        }
                        // Removing the key lets the next addWorker call for it start a fresh load.
                        workersByPosId.remove(worker.getVAdPosId());
                    } else {
                        // Without a succeeded loader the waiters have no result to reuse, so the
                        // success path falls through to the failure handling.
                        onAdFailed(StringDecoder.decode(""));
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    List<WorkerEntry> entries = detachWorkers(worker);
                    if (entries == null) {
                        return;
                    }
                    // Iteration over a CopyOnWriteArrayList works on a snapshot taken when the
                    // loop starts.
                    for (WorkerEntry entry : entries) {
                        entry.worker.getADListener().onAdFailed(msg);
                    }
                    workersByPosId.remove(worker.getVAdPosId());
                }
            });
            worker.setLoadVAdPosIdHostRequest();
            workers.add(entry);
            return false;
        }

        // Entries compare equal by worker only, so contains finds any entry for an equal worker.
        // The == test then catches the very same instance registered again, which is not queued
        // twice.
        if (workers.contains(entry) && workers.get(workers.indexOf(entry)).worker == worker) {
            // There are same worker exists, ignore this
            return false;
        }
        // If the equal worker found is the loading one, this call is ignored as well and reports
        // false.
        if (workers.contains(entry) && workers.get(workers.indexOf(entry)).loading) {
            // An equal worker is already loading, ignore this
            return false;
        }

        // Reaching here means another worker is loading; this one waits for the result delivered
        // through the loader's listener.
        workers.add(entry);
        return true;
    }

    /**
     * Remove this worker's entry from the registry and return the remaining workers of the same posId.
     *
     * @param worker worker
     * @return held workers
     */
    private List<WorkerEntry> detachWorkers(AdWorker worker) {
        // The key is taken from the worker itself, not from the key given to addWorker.
        String key = worker.getVAdPosId();
        if (key == null) {
            return null;
        }
        if (workersByPosId.containsKey(key)) {
            CopyOnWriteArrayList<WorkerEntry> workers = workersByPosId.get(key);
            if (workers == null || workers.isEmpty()) {
                return null;
            }

            // A fresh entry works as a removal probe because WorkerEntry equality looks only at
            // the worker.
            WorkerEntry entry = new WorkerEntry();
            entry.worker = worker;
            workers.remove(entry);
            // Returns the live list that is still stored in the map, not a copy.
            return workers;
        } else {
            return null;
        }
    }

    /**
     * Fail all equal workers.
     *
     * @param worker worker
     */
    public void failWorkers(AdWorker worker) {
        // A null key leaves the registry unchanged. Otherwise the key is removed at the end, even
        // when no list was found.
        String key = worker.getVAdPosId();
        if (key == null) {
            return;
        }
        List<WorkerEntry> entries = detachWorkers(worker);
        if (entries != null) {
            for (WorkerEntry entry : entries) {
                // Each waiting worker is failed through its own listener, and the calling worker
                // is excluded by detachWorkers.
                entry.worker.getADListener().onAdFailed(StringDecoder.decode(""));
            }
        }
        workersByPosId.remove(key);
    }

    private static class WorkerAdListener extends AdListener {
        final AdWorker worker;

        public WorkerAdListener(AdWorker worker) {
            this.worker = worker;
        }
    }

    /**
     * Equality and hash use only the worker, so the loading flag never affects lookups. The worker
     * must be set before equals or hashCode is called.
     */
    private static class WorkerEntry {
        private AdWorker worker;
        private boolean loading;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WorkerEntry)) {
                return false;
            }
            WorkerEntry that = (WorkerEntry) o;
            return worker.equals(that.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }
}
