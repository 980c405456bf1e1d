/*
 * Obtains the device OAID once per process and hands it to AdSdk. It caches the ID in shared
 * preferences so later launches can answer at once. getOaid chooses a path: a cached ID is applied
 * immediately and refreshed in the background, a stored retry flag starts only a background fetch,
 * and otherwise a timed first fetch begins. requestOaid uses OpenAnmsFetcher when the SDK params
 * carry a ShuMeng app key and MiitHelper otherwise; its retry flag decides whether a result is
 * reported and saved or only stored quietly. reportResult tracks one analytics event, guarded by a
 * stored flag, and may set the retry flag.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateConfig;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully constructed object.
     */
    private static volatile OaidHelper instance;

    /**
     * Holds the cached OAID and the reported and retry flags across launches; the constructor
     * loads all three from it.
     */
    SharePrefenceUtils prefs;

    /**
     * Set by requestOnce so that at most one background refresh runs per instance.
     */
    private boolean requested = false;
    private boolean reported;
    private boolean needRetry;
    String oaid;

    /**
     * Start of the pending first fetch in elapsedRealtime milliseconds, or -1 when none is
     * pending; getOaid uses it to drop concurrent calls and reportResult resets it.
     */
    static long requestStartTime = -1;

    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        needRetry = prefs.getBoolean(StringDecoder.decode(""), false);
    }
    /**
     * With retry true, success only updates AdSdk, the field and the stored value, and failures
     * are ignored; with retry false, every outcome is reported, success goes through saveOaid, and
     * failure sets the OAID state to 4.
     */
    private void requestOaid(final Context context, final boolean retry, final Runnable callback) {

        SceneAdParams params = AdSdk.getSceneAdParams();
        // When a ShuMeng app key is configured, only the OpenAnms path runs and the MIIT path
        // below is skipped.
        if (params != null && !TextUtils.isEmpty(params.getShuMengAppKey())) {
            OpenAnmsFetcher openAnmsIdFetcher = new OpenAnmsFetcher(new OpenAnmsFetcher.Callback2() {
                @Override
                public void onError(int errCode) {
                    if (!retry) {
                        reportResult(context, errCode, "");
                        DeviceActivateConfig.getInstance().setOaidState(4);
                    }
                }

                @Override
                public void onOaid(String oaid) {
                    if (retry) {
                        AdSdk.withOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }
            });
            openAnmsIdFetcher.fetch(context, params.getShuMengAppKey());
            return;
        }

        String MANUFACTURER = Build.MANUFACTURER;
        MANUFACTURER = (MANUFACTURER == null) ? StringDecoder.decode("") : MANUFACTURER.trim();
        // Devices from these manufacturers are not queried; a first attempt is reported with code
        // 1008611 and state 4.
        if (StringDecoder.decode("").equalsIgnoreCase(MANUFACTURER) ||
                StringDecoder.decode("").equalsIgnoreCase(MANUFACTURER)) {
            if (!retry) {
                reportResult(context, 1008611, "");
                DeviceActivateConfig.getInstance().setOaidState(4);
            }
            return;
        }

        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnOAIDAvalid(@NonNull String oaid) {
                if (retry) {
                    AdSdk.withOaid(oaid);
                    OaidHelper.this.oaid = oaid;
                    prefs.putString(StringDecoder.decode(""), oaid);
                } else {
                    reportResult(context, 200, oaid);
                    saveOaid(oaid, callback);
                }
            }

            @Override
            public void OnError(int code) {
                if (!retry) {
                    reportResult(context, code, "");
                    DeviceActivateConfig.getInstance().setOaidState(4);
                }
            }
        });
        miitHelper.getDeviceIds(context);
    }

    /**
     * Applies the ID to AdSdk before running the callback, so the callback can rely on it, then
     * persists the ID and marks the OAID state 3.
     */
    final void saveOaid(String oaid, Runnable callback) {
        AdSdk.withOaid(oaid);

        if (callback != null) {
            callback.run();
        }

        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateConfig.getInstance().setOaidState(3);
    }

    final void reportResult(Context context, int code, String oaid) {
        // For example, a request started at 3000 and reported at 5000 gives a cost of 2000 ms.
        long costTime = SystemClock.elapsedRealtime() - requestStartTime;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Cleared before the reported check, so getOaid can start a new timed request even when no
        // event is sent.
        requestStartTime = -1;
        // Once an event was sent, here or on an earlier launch through the stored flag, later
        // results are not tracked and the retry flag is left unchanged.
        if (reported) {
            return;
        }

        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put(StringDecoder.decode(""), costTime);

            eventProperties.put(StringDecoder.decode(""), code == 200);
            if (code != 200) {
                String failType = StringDecoder.decode("");
                // Each known failure code maps to its own fail type; any other code, such as -1
                // from OpenAnmsFetcher, keeps the default type.
                switch (code) {
                    case 1008611:
                        failType = StringDecoder.decode("");
                        break;
                    case 1008612:
                        failType = StringDecoder.decode("");
                        break;
                    case 1008613:
                        failType = StringDecoder.decode("");
                        break;
                    case 1008615:
                        failType = StringDecoder.decode("");
                        break;
                    case 500:
                        failType = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                eventProperties.put(StringDecoder.decode(""), failType);
            } else {
                eventProperties.put(StringDecoder.decode(""), oaid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), eventProperties);
        // Stored so the event is not sent again on later launches.
        prefs.putBoolean(StringDecoder.decode(""), true);

        reported = true;
        // Code 500 is what OpenAnmsFetcher sends on timeout. A 500 while the network is up marks a
        // retry and stores it, so later getOaid calls without a cached ID skip the timed first
        // fetch.
        if (code == 500 && Machine.isNetworkOK(context)) {
            needRetry = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static OaidHelper getInstance(final Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    private void requestOnce(Context context) {
        if (requested) {
            return;
        }
        requested = true;
        requestOaid(context, true, null);
    }

    /**
     * The callback runs only through saveOaid: at once for a cached ID, or after a first fetch
     * succeeds. The retry path and calls dropped while a fetch is pending never run it.
     */
    public void getOaid(final Context context, Runnable callback) {
        if (!TextUtils.isEmpty(oaid)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            saveOaid(oaid, callback);
            requestOnce(context);
            return;
        }

        // With a stored retry and no cached ID, the state is set to 4 and only the quiet
        // background fetch starts.
        if (needRetry) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            DeviceActivateConfig.getInstance().setOaidState(4);
            requestOnce(context);
            return;
        }

        if (requestStartTime != -1) {
            //有人正在fetch oaid
            return;
        }

        // Marks the first fetch as pending; reportResult clears the mark on every success or
        // failure of that fetch.
        requestStartTime = SystemClock.elapsedRealtime();
        requestOaid(context, false, callback);
    }
}
