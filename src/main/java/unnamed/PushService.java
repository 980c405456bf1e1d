/*
 * Chooses and registers a push channel for the device. initSdk maps the ROM type to a push type,
 * upgrading type 1 to 4 when the Heytap SDK reports push support, then asks the checkCS endpoint
 * whether that type is allowed. registerByType does the vendor registration for the chosen type,
 * and any value that is not a listed vendor case falls back to initPushSdk on the igexin
 * PushManager. init must run before initPushSdk because it supplies the application context.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushManager;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.stepaward.push.RomPushRegistrar;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.EnvironmentFlag;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushService implements RouteAdProvider {
    private Context appContext;
    /**
     * Set by initSdk; read only for push type 6 when notifications are enabled on API 24 and
     * above.
     */
    private boolean useVivoPush = false;

    @Override
    public void init(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void initPushSdk() {
        PushManager.getInstance().initialize(this.appContext);
    }

    /**
     * Type 2 registers through RomPushRegistrar only on ROM type 2, type 3 returns without
     * registering, 4 uses Heytap, 5 Meizu and 6 vivo, and any other value, including 1, goes to
     * initPushSdk.
     */
    public void registerByType(Context context, int pushType) {
        if (pushType == 2) {
            if (DeviceInfo.getRomType() == 2) {
                RomPushRegistrar.register(context);
                return;
            }
            return;
        }
        if (pushType == 3) {
            if (context.getPackageName().equals(AppUtils.getCurProcessName(context))) {
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            } else if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        } else if (pushType != 4) {
            if (pushType == 5) {
                com.meizu.cloud.pushsdk.PushManager.register(context, ServiceRouter.getInstance().getSettingService().getMeizuAppId(), ServiceRouter.getInstance().getSettingService().getMeizuAppKey());
                return;
            } else if (pushType != 6) {
                initPushSdk();
                return;
            } else {
                NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
                // On API 24 or newer with notifications disabled, vivo push is registered whatever
                // useVivoPush holds; with them enabled, useVivoPush chooses between vivo and
                // igexin; below API 24, igexin is always used.
                if (Build.VERSION.SDK_INT >= 24) {
                    if (notificationManager.areNotificationsEnabled()) {
                        if (useVivoPush) {
                            registerVivoPush(context);
                        } else {
                            initPushSdk();
                        }
                    } else {
                        registerVivoPush(context);
                    }
                } else {
                    initPushSdk();
                }
            }
        } else {
            try {
                // Notification channels exist from API 26. Importance 3 is
                // NotificationManager.IMPORTANCE_DEFAULT, and the package name serves as both
                // channel id and name.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(), context.getPackageName(), 3);
                    NotificationManager notificationManager2 = (NotificationManager) context.getSystemService("notification");
                    notificationManager2.createNotificationChannel(notificationChannel);
                }
                HeytapPushManager.register(context, ServiceRouter.getInstance().getSettingService().getOppoAppKey(), ServiceRouter.getInstance().getSettingService().getOppoAppSecret(), new PushResultCallback(this, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册vivo推送
     */
    public void registerVivoPush(Context context) {
        try {
            // A VivoPushException from initialize is only logged; turnOnPush still runs afterwards
            // with a VivoPushStateListener.
            PushClient.getInstance(context).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(context).turnOnPush(new VivoPushStateListener(context));
    }

    @Override
    public void initSdk(Context context, boolean useVivoPush) {
        final Context applicationContext = context.getApplicationContext();
        this.useVivoPush = useVivoPush;
        int romType = DeviceInfo.getRomType();

        // Heytap is initialised before isSupportPush is queried, with EnvironmentFlag.isEnabled()
        // passed as its flag.
        HeytapPushManager.init(context, EnvironmentFlag.isEnabled());
        if (romType == 1 && HeytapPushManager.isSupportPush(applicationContext)) {
            romType = 4;

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        PushIdManager pushIdManager = PushIdManager.getInstance(applicationContext);
        final int finalRomType = romType;
        Objects.requireNonNull(pushIdManager);
        RequestBuilderImpl request = (RequestBuilderImpl) NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl("push-service-api/api/pushId/checkCS"));
        // The server reply decides whether the vendor type is used. For example, a ROM type 1
        // device that supports Heytap sends type 4; status true then registers through Heytap,
        // while any other reply registers type 1, which ends in initPushSdk.
        request.addParam("type", Integer.valueOf(finalRomType));
        request.execute(new IResponse<String>() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed request also falls back to type 1, here with the application context
                // rather than the caller's context.
                PushService.this.registerByType(applicationContext, 1);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSuccess(String responseData) {
                boolean optBoolean;
                try {
                    // A reply that is not JSON or lacks a boolean status counts as false.
                    optBoolean = new JSONObject(responseData).getBoolean("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    optBoolean = false;
                }
                if (optBoolean) {
                    PushService.this.registerByType(context, finalRomType);
                } else {
                    PushService.this.registerByType(context, 1);
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

}
