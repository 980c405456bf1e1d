package com.obraren.tool.web;

import android.content.Context;
import android.content.Intent;

import unnamed.ActionHandlerBase;

/** Last launch handler of the chain: opens the app at its launcher screen. */
public class DefaultLaunchHandle extends ActionHandlerBase {

    @Override
    public boolean tryLaunchWithdraw(Context context, String uri) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
