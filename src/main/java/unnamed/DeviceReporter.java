/*
 * Sends device and account state, named events and status flags to server endpoints through the
 * shared network helper, and fetches remote lists and switches. Each public method builds one
 * request from a base-URL-prefixed path, may add key/value parameters, and executes it
 * asynchronously. Results reach callers only through IResponse or Function0 callbacks, so no
 * method returns data. The class is a lazily created singleton with no per-call fields, so its
 * methods can be called in any order. fetchConfigIfNeeded alone reads local storage first and
 * skips the network when a stored long is nonzero.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.MmkvStore;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DeviceReporter {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static DeviceReporter instance;

    private DeviceReporter() {
    }

    /**
     * The unsynchronized null test skips the class lock once the instance exists. The second test
     * inside the lock stops two racing first callers from each creating one.
     */
    public static DeviceReporter getInstance() {
        if (instance == null) {
            synchronized (DeviceReporter.class) {
                if (instance == null) {
                    instance = new DeviceReporter();
                }
            }
        }
        return instance;
    }

    // 上报设备信息
    public void reportDeviceInfo(Context activity, Function0<Unit> callback) {
        // The system service may be missing, hence the null check; without it hasTelephone stays
        // false.
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(StringDecoder.decode(""));
        boolean hasTelephone = false;
        if (telephonyManager != null) {
            // Any SIM state except unknown or absent counts as present, so a locked or ready SIM
            // sets hasTelephone to true.
            if (!(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT)) {
                hasTelephone = true;
            }
        }

        Random random = new Random();

        // -1 remains when the setting is not found. Only an exact 1 selects the first alternative
        // in the last parameter, so 0 and -1 are reported the same way.
        int screenLock = -1;
        try {
            screenLock = Settings.Global.getInt(activity.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Both account flags are read from the routed account service before the request is built,
        // so they reflect the state at call time.
        boolean hasLogin = ServiceRouter.getInstance().getAccountService().hasUserIdentify();
        boolean isOpenAccount = ServiceRouter.getInstance().getAccountService().isOpenAccount();
        RequestBuilderImpl build = (RequestBuilderImpl) NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode("")));
        // Each boolean check is sent as one of two decoded strings rather than as a boolean value.
        build.addParam(StringDecoder.decode(""), (NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode("")));
        build.addParam(StringDecoder.decode(""), (Machine.isOpenDevelopmentSettings(activity) ? StringDecoder.decode("") : StringDecoder.decode("")));
        build.addParam(StringDecoder.decode(""), (Machine.isOpenUsbDebug(activity) ? StringDecoder.decode("") : StringDecoder.decode("")));
        // These three parameters each carry nextInt(2), so each is independently "0" or "1" on
        // every call, unrelated to any device state.
        build.addParam(StringDecoder.decode(""), String.valueOf((random.nextInt(2))));
        build.addParam(StringDecoder.decode(""), String.valueOf((random.nextInt(2))));
        build.addParam(StringDecoder.decode(""), String.valueOf((random.nextInt(2))));
        build.addParam(StringDecoder.decode(""), hasTelephone ? StringDecoder.decode("") : StringDecoder.decode(""));
        build.addParam(StringDecoder.decode(""), hasLogin ? StringDecoder.decode("") : StringDecoder.decode(""));
        build.addParam(StringDecoder.decode(""), isOpenAccount ? StringDecoder.decode("") : StringDecoder.decode(""));
        build.addParam(StringDecoder.decode(""), screenLock == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));

        // Both outcomes invoke the callback, so a caller waiting on it continues whether the
        // report succeeded or failed. A null callback is accepted and simply skipped.
        build.execute(new IResponse() {
            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void onSuccess(Object result) {
                JSONObject data = (JSONObject) result;

                if (callback != null) {
                    callback.invoke();
                }
            }

        });
    }

    // 上报事件
    public void reportEvent(String name) {
        // The event name is the only parameter and is passed to addParam unchanged.
        RequestBuilderImpl build = (RequestBuilderImpl) NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode("")));
        build.addParam(StringDecoder.decode(""), name);

        // Neither outcome is passed back to the caller, so delivery of the event cannot be
        // observed.
        build.execute(new IResponse() {
            @Override
            public void onFailure(String code, String msg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onSuccess(Object result) {
                JSONObject data = (JSONObject) result;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

        });
    }

    // 本地已有记录时不再请求
    public void fetchConfigIfNeeded() {
        // Only a stored value of 0 lets the request go out. Any nonzero value returns at once
        // without network access.
        if (MmkvStore.getLongDefault(StringDecoder.decode("")) != 0L) {
            return;
        }

        // Uses createRequest with no parameters, unlike the reporters above, which use
        // buildRequest and addParam.
        RequestBuilderImpl build = (RequestBuilderImpl) NetworkHelper
                .createRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode("")));
        build.execute(new IResponse() {
            @Override
            public void onFailure(String code, String msg) {
                StringDecoder.decode("");
            }

            @Override
            public void onSuccess(Object result) {
                JSONObject data = (JSONObject) result;
            }

        });
    }

    // 上报 HMS 状态（渠道、用户开关、判定结果）
    public void reportHmsStatus(String channel, boolean userEnabled, boolean result, IResponse<Object> callback) {
        // Both flags are added as booleans, unlike reportDeviceInfo, which sends string
        // alternatives. The caller's callback receives the raw outcome.
        RequestBuilderImpl build = (RequestBuilderImpl) NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode("")));
        build.addParam(StringDecoder.decode(""), channel);
        build.addParam(StringDecoder.decode(""), userEnabled);
        build.addParam(StringDecoder.decode(""), result);
        build.execute(callback);
    }

    // 拉取统计事件列表
    public void reportStatistics(IResponse<Object> callback) {
        ((RequestBuilderImpl) NetworkHelper.createRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode("")))).execute(callback);
    }

    // 拉取数据上报开关
    public void reportConfig(IResponse<Object> callback) {
        ((RequestBuilderImpl) NetworkHelper.createRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode("")))).execute(callback);
    }
}
