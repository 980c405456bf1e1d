/*
 * Routes an external launch request given as a JSON string. It first applies optional settings
 * from a nested object, then tries two static methods found by reflection at class load. Only when
 * neither returns true does it hand the request to LaunchHandlerChain.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * <h2>外部启动方式接入：先反射调用业务方的启动方法，均未处理时交给内部处理链</h2>
 */
public class LaunchRouter {

    public static final int RESULT_NONE = 0;


    private static Method appLaunchMethod;
    private static Method fallbackLaunchMethod;

    static {
        // Each lookup has its own try block, so a missing class or method leaves only that field
        // null and does not stop the other lookup.
        try {
            Class<?> appClazz = Class.forName(StringDecoder.decode(""));
            appLaunchMethod = appClazz.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }

        try {
            Class<?> appClazz = Class.forName(StringDecoder.decode(""));
            fallbackLaunchMethod = appClazz.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }
    }


    /**
     * 启动业务 app 主入口
     */
    public static void launch(Context context, String actionData) {

        // Any parse or startup failure here is swallowed, so bad JSON skips these settings but the
        // routing below still runs.
        try {
            JSONObject jsonObject = new JSONObject(actionData);
            JSONObject commonJson = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (commonJson != null) {
                String oaid = commonJson.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(oaid)) {
                    AdSdk.setChannelOverride(oaid);
                }
                StatisticsManager.setPendingValue(commonJson.optString(StringDecoder.decode("")));
                //业务可以选择更新业务页面
                if (commonJson.optBoolean(StringDecoder.decode(""), false) && AdSdk.getSceneAdParams() != null && AdSdk.getSceneAdParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdSdk.getSceneAdParams().getMainActivityClass());
                    // NEW_TASK is needed because the context may not be an Activity, and Android
                    // requires this flag to start an activity from such a context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }


        boolean result = false;
        try {
            if (appLaunchMethod != null) {
                // invoke with a null receiver requires a static method. A non-Boolean or null
                // return throws, is caught, and leaves result false.
                result = (boolean) appLaunchMethod.invoke(null, context, actionData);
            }
        } catch (Exception e) {
        }

        if (!result) {
            try {
                if (fallbackLaunchMethod != null) {
                    result = (boolean) fallbackLaunchMethod.invoke(null, context, actionData);
                }
            } catch (Exception e) {
            }
        }

        if (!result) {
            LaunchHandlerChain.launch(context, actionData);
        }
        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");

        }
    }
}
