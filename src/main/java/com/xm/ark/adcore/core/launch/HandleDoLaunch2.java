/*
 * Passes every launch request to one shared DefaultLaunchHandle and returns the boolean that its
 * handle method gives back.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import com.obraren.tool.web.DefaultLaunchHandle;

import unnamed.ActionHandlerBase;

/**
 * <h2>处理外部启动app</h2>
 */
class HandleDoLaunch2 {

    /**
     * The field is static, so this single handler instance is shared across all calls.
     */
    private static ActionHandlerBase sLaunchHandle = new DefaultLaunchHandle();

    public static boolean launch(Context context, String actionData) {
        boolean launch = sLaunchHandle.handle(context, actionData);
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");

        }
        return launch;
    }
}
