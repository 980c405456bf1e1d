/*
 * Each save method stamps the current time for one phase under the call's URL, in a per-URL
 * EnumMap held in a shared map. When CALL_END or CALL_FAIL is stamped, the URL's map is removed
 * and, if logging is on, printed after the URL. Overlapping calls to the same URL share one map,
 * so a later stamp replaces an earlier one for the same phase.
 */
package com.xm.ark.base.net.okhttp;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records when each phase of an OkHttp call to a URL happened; logs the timeline when the call ends. */
public final class NetWatchUtil {
    /**
     * Declared in the order a call runs. EnumMap lists its entries in this order, so the logged
     * map reads as a timeline whatever order the stamps arrived in.
     */
    private enum Phase {
        CALL_START, DNS_START, DNS_END, CONNECT_START, SECURE_CONNECT_START, SECURE_CONNECT_END, CONNECT_END,
        REQUEST_HEADERS_START, REQUEST_HEADERS_END, REQUEST_BODY_START, REQUEST_BODY_END,
        RESPONSE_HEADERS_START, RESPONSE_HEADERS_END, RESPONSE_BODY_START, RESPONSE_BODY_END, CALL_END, CALL_FAIL
    }

    private static final Map<String, Map<Phase, Long>> CALLS = new ConcurrentHashMap<>();

    private NetWatchUtil() {
    }

    private static void save(String url, Phase phase) {
        // Null URLs are ignored, since a ConcurrentHashMap cannot hold a null key.
        if (url == null) {
            return;
        }
        Map<Phase, Long> times;
        // Lookup and insert happen under one lock, so two threads saving the first phase of a URL
        // at once cannot each create a map and lose one thread's stamps.
        synchronized (CALLS) {
            times = CALLS.get(url);
            if (times == null) {
                times = new EnumMap<>(Phase.class);
                CALLS.put(url, times);
            }
        }
        // EnumMap is not thread-safe, so each write locks the map itself.
        synchronized (times) {
            times.put(phase, System.currentTimeMillis());
        }
        // Example: CALL_START at 1000 and CALL_END at 1350 log the URL followed by
        // {CALL_START=1000, CALL_END=1350}. A later CALL_START for that URL then starts a new map.
        if (phase == Phase.CALL_END || phase == Phase.CALL_FAIL) {
            CALLS.remove(url);
            if (LogUtils.isLogEnable()) {
                LogUtils.logd(null, url + " " + times);
            }
        }
    }

    public static void saveCallStart(String url) {
        save(url, Phase.CALL_START);
    }

    public static void saveDnsStart(String url) {
        save(url, Phase.DNS_START);
    }

    public static void saveDnsEnd(String url) {
        save(url, Phase.DNS_END);
    }

    public static void saveConnectStart(String url) {
        save(url, Phase.CONNECT_START);
    }

    public static void saveSecureConnectStart(String url) {
        save(url, Phase.SECURE_CONNECT_START);
    }

    public static void saveSecureConnectEnd(String url) {
        save(url, Phase.SECURE_CONNECT_END);
    }

    public static void saveConnectEnd(String url) {
        save(url, Phase.CONNECT_END);
    }

    public static void saveRequestHeadersStart(String url) {
        save(url, Phase.REQUEST_HEADERS_START);
    }

    public static void saveRequestHeadersEnd(String url) {
        save(url, Phase.REQUEST_HEADERS_END);
    }

    public static void saveRequestBodyStart(String url) {
        save(url, Phase.REQUEST_BODY_START);
    }

    public static void saveRequestBodyEnd(String url) {
        save(url, Phase.REQUEST_BODY_END);
    }

    public static void saveResponseHeadersStart(String url) {
        save(url, Phase.RESPONSE_HEADERS_START);
    }

    public static void saveResponseHeadersEnd(String url) {
        save(url, Phase.RESPONSE_HEADERS_END);
    }

    public static void saveResponseBodyStart(String url) {
        save(url, Phase.RESPONSE_BODY_START);
    }

    public static void saveResponseBodyEnd(String url) {
        save(url, Phase.RESPONSE_BODY_END);
    }

    public static void saveCallEnd(String url) {
        save(url, Phase.CALL_END);
    }

    public static void saveCallFail(String url) {
        save(url, Phase.CALL_FAIL);
    }
}
