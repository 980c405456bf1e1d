package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.application.functions.sync.SelfManager;
import com.rn.io.utils.EventReporter;
import com.rn.io.utils.ResultCallback;
import com.rn.io.utils.ResultDispatcher;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.DeviceActivateConfig;
import com.xm.ark.deviceActivate.DeviceActivateHelper;
import com.xm.ark.deviceActivate.SuccessListenerWrapper;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.obraren.tool.bucket.AppHolder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.AppSystemUtils;
import com.obraren.tool.utils.EnvironmentFlag;
import com.obraren.tool.utils.RootDetector;
import com.obraren.tool.utils.TaskScheduler;

import org.json.JSONObject;

/**
 * 应用程序的主要启动点，处理SDK初始化和激活逻辑
 */
public class AppBootstrap {
    private static boolean initialized;
    private static Application appContext;
    private static AdSdkApi helper;

    static void initSdk() {
        if (helper != null && appContext != null && !initialized) {
            helper.setDebug(appContext, false);
            helper.clearCache();

            SensorsTracker.identifyAndEnable(appContext);

            helper.initAdSdk(appContext);
            helper.setPrivacyMode(appContext, false);
            helper.initCore(appContext);
            initialized = true;

        }
    }

    public static void startActivation() {
        if (initialized) {
            return;
        }
        if (!TextUtils.isEmpty(AppConfigStore.getCachedValue()) && AppConfigStore.isSwitchOn()) {
            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            ResultDispatcher.registerCallback(new ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        helper.release();
                        AppBootstrap.initSdk();
                        AppConfigStore.isFlagCache();
                        if (!AppConfigStore.isFlagCache()){
                            TaskScheduler.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                                    helper.initPush(appContext);
                                }
                            });
                        }
                    }

                }
            });
            
        } else {
            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (EnvironmentFlag.isEnabled()) {
                AdSdk.withDeviceId(DeviceIdUtils.getAndroidId(appContext));
            }

            helper.setPrivacyMode(appContext, true);
            SuccessListenerWrapper callback = AppBootstrap::handlePrejudge;
            int initState = AdSdk.initState;

            DeviceActivateConfig.getInstance().requestAttribution(callback, false);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public static void init(Application application, AdSdkApi api) {
        appContext = application;
        helper = api;

        if (!RootDetector.isRooted()) {
            RootDetector.detectRoot(EnvironmentFlag.isEnabled());
        }

        EventReporter.markStart();
        
        TaskScheduler.setBackgroundListener(ResultDispatcher::onBackgroundChanged);

        EnvironmentFlag.isEnabled();

        // 仅在主进程中执行
        if (AppUtils.getCurProcessName(appContext).equals(appContext.getPackageName())) {
            ResultDispatcher.registerDispatcher(new IntentDispatcher());

            if (TextUtils.isEmpty(AppConfigStore.getCachedValue())) {
                AdSdk.initSimple(appContext, true);
              
            }

            ResultDispatcher.registerCallback(value -> {

                boolean enableSensor = (!AppConfigStore.isFlagCache() || !value) && AppConfigStore.isSwitchOn();

                SensorsTracker.initSensors(appContext, enableSensor, EnvironmentFlag.isEnabled());

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(ReportRunnable.instance, 3 * 1000);
                    }
                });
            });

            helper.setDebug(appContext, true);

            TaskScheduler.postDelayed(SdkInitTask.INSTANCE, 13 * 1000);

            initialized = false;

            if (AppConfigStore.isFlagValue()) {
                startActivation();
            }

        } else {
            if (!TextUtils.isEmpty(AppConfigStore.getCachedValue()) && AppConfigStore.isSwitchOn()) {
                ResultDispatcher.registerCallback(success -> {
                    if (!success || !AppConfigStore.isFlagCache()) {
                        helper.initCore(appContext);
                    }
                });
                
            }

        }
        
        TaskScheduler.postDelayed(DelayedStartupTask.INSTANCE, 10000);

    }

    static void handlePrejudge(PrejudgeNatureBean prejudgeNatureBean) {
        if (prejudgeNatureBean != null && !TextUtils.isEmpty(prejudgeNatureBean.activityChannel)) {

            String tag = StringDecoder.decode("");
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode(""));
            CodecUtil.append(message, prejudgeNatureBean.activityChannel, "");
            message.append(prejudgeNatureBean.isNatureChannel);
            EventReporter.reportEvent(tag, message.toString());

            AppConfigStore.setFlagCache(prejudgeNatureBean.isNatureChannel);
            if (AppHolder.get() == null || AppHolder.get().isBlocked()) {
                String fallbackTag = StringDecoder.decode("");
                StringBuilder fallbackMessage = new StringBuilder();
                fallbackMessage.append(StringDecoder.decode(""));
                CodecUtil.append(fallbackMessage, prejudgeNatureBean.activityChannel, "");
                fallbackMessage.append(prejudgeNatureBean.isNatureChannel);
                EventReporter.reportEvent(fallbackTag, fallbackMessage.toString());
                return;
            }

            int initState = AdSdk.initState;
            boolean skipActivate = DeviceActivateHelper.getInstance().shouldSkipActivate(prejudgeNatureBean);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            if (!skipActivate) {

                if (prejudgeNatureBean.code == 200) {
                    if (!AppConfigStore.isFlagCache()) {
                        AdSdk.initSimple(appContext, false);

                        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        AppConfigStore.setCachedValue(prejudgeNatureBean.activityChannel);
                        
                        SensorsTracker.registerSuperProperty(prejudgeNatureBean.activityChannel);

                        AppConfigStore.setSwitch(true);
                        initSdk();

                        helper.loadAd(appContext, true, prejudgeNatureBean.activityChannel,
                                prejudgeNatureBean.isNatureChannel, new IResponse<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        AppConfigStore.isFlagCache();
                                    }

                                    @Override
                                    public void onFailure(String message, String code) {

                                    }
                                });

                        if (!AppConfigStore.isFlagCache()) {
                            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                            helper.initPush(appContext);

                        }

                    } else {
                        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                } else {
                    EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));


                    TaskScheduler.postDelayed(EmptyRunnable.instance, 5 * 1000);
                }

            } else {
                String fallbackTag = StringDecoder.decode("");
                StringBuilder fallbackMessage = new StringBuilder();
                fallbackMessage.append(StringDecoder.decode(""));
                CodecUtil.append(fallbackMessage, prejudgeNatureBean.activityChannel, "");
                fallbackMessage.append(prejudgeNatureBean.isNatureChannel);
                EventReporter.reportEvent(fallbackTag, fallbackMessage.toString());
            }

        } else {
            AppConfigStore.setFlagCache(true);
            
            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            TaskScheduler.postDelayed(EmptyRunnable.instance, 5 * 1000);
        }

    }

    public static AdSdkApi getHelper() {
        return helper;
    }

    static void reportWake(Intent intent, String wakeFrom) {
        if (appContext != null && !AppSystemUtils.isAppInForeground(appContext)) {

            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(""), StringDecoder.decode(""));
                data.put(StringDecoder.decode(""), wakeFrom);
                data.put(StringDecoder.decode(""), intent.toString());
                data.put(StringDecoder.decode(""),
                        String.valueOf(AppSystemUtils.isAppInForeground(appContext)));
            } catch (Exception ignored) {
            }
            SensorsTracker.trackEvent2(StringDecoder.decode(""), data);
        }
    }

    static String getWakeFrom() {
        String wakeFrom = null;
        try {
            wakeFrom = SelfManager.getWakeFrom();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return wakeFrom;
    }


}
