/*
 * A Runnable that opens LogoutHintActivity from any Context. It first turns on network logging,
 * then creates and runs the IBeforeLogoutHint class supplied in the SDK params, and finally starts
 * the activity in a new task.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.xm.ark.adcore.core.AdSdk;

public final class LogoutHintLauncher implements Runnable {

    public final Context context;

    public LogoutHintLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        LogoutHintActivity.markLogoutPending();
        // If the hook class cannot be created or its run throws, the error is printed and skipped,
        // so the hint screen still opens.
        try {
            ((IBeforeLogoutHint) AdSdk.getSceneAdParams().getBeforeLogoutHint().newInstance()).run();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
