/*
 * Builds a fixed chain of four action handlers once, when the class initializes, and sends each
 * launch request to its head, returning the head's boolean result.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.ActionHandlerBase;
import unnamed.DefaultActionHandler;
import unnamed.FallbackActionHandler;
import unnamed.GeneralDialogHandler;
import unnamed.WithdrawJsonHandler;

/**
 * <h2>外部启动或者前端跳转入口</h2>
 */
class LaunchHandlerChain {

    private static ActionHandlerBase sHandlerChain = new WithdrawJsonHandler();

    static {
        // Links run in this order: WithdrawJsonHandler, then GeneralDialogHandler, then
        // FallbackActionHandler, then DefaultActionHandler as the tail. Reordering these calls
        // changes which handler sees a request first.
        ActionHandlerBase generalDialogHandler = new GeneralDialogHandler();
        sHandlerChain.setNextHandler(generalDialogHandler);
        ActionHandlerBase pageHandler = new FallbackActionHandler();
        generalDialogHandler.setNextHandler(pageHandler);
        pageHandler.setNextHandler(new DefaultActionHandler());
    }

    public static boolean launch(Context context, String actionData) {
        boolean launch = sHandlerChain.handle(context, actionData);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");

        }
        return launch;
    }
}
