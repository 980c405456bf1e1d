/*
 * Broadcast receiver tied to a PackageWatcher. When the intent action matches one decoded action,
 * it reads the package name from the data URI. If the watcher lists that package as pending, it
 * launches the app, removes the package from the pending entries and tells the watcher they
 * changed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

class PackageChangeReceiver extends BroadcastReceiver
    {
        final PackageWatcher watcher;


        PackageChangeReceiver(PackageWatcher packagewatcher)
        {
            super();
            this.watcher = packagewatcher;
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(StringDecoder.decode("")))
            {
                String packageName = intent.getData().getSchemeSpecificPart();
                if (PackageWatcher.getPendingPackages(watcher).contains(packageName))
                {
                    AppUtils.launchApp(context, packageName);
                    // Removing the package after the launch means a later matching broadcast does
                    // not launch it again.
                    PackageWatcher.getPendingPackages(watcher).remove(packageName);
                    PackageWatcher.onPendingPackagesChanged(watcher);
                }
            }
        }
    }
