/*
 * For each AdVersion, loads its build-config class by name and reads two static fields, named by
 * decoded strings, as a version code and name. The first module whose code is below its target
 * shows a long toast ten times and posts an error to the UI thread ten seconds later. check then
 * returns true so the chain stops. Modules whose class or fields cannot be read are skipped.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

class VersionCheck extends CheckBase {
    private final List<AdVersion> adTypes = Arrays.asList(AdVersion.values());

    VersionCheck(CheckBase nextChain) {
        super(nextChain);
    }

    /**
     * 返回false继续执行，返回 true 中断检查
     */

    @Override
    public boolean check(Context context) {
        for (AdVersion type : adTypes) {
            String className = type.getBuildConfigName();
            AdVersionRegistry.VersionInfo versionInfo = new AdVersionRegistry.VersionInfo();

            try {
                Class<?> versionClass = Class.forName(className);
                Field filVersionCode = versionClass.getDeclaredField(StringDecoder.decode(""));
                Field fileVersionName = versionClass.getDeclaredField(StringDecoder.decode(""));

                filVersionCode.setAccessible(true);
                fileVersionName.setAccessible(true);

                // A missing class, a missing field or a non-Integer value all land in the catch,
                // which nulls the info so the module is skipped.
                Integer versionCode = (Integer) filVersionCode.get(null);
                String versionName = (String) fileVersionName.get(null);

                versionInfo.versionCode = versionCode;
                versionInfo.versionName = versionName;
            } catch (Exception e) {
                versionInfo = null;

            }

            // Example: a module at code 3 with target 5 triggers the warning, while a module at 5
            // or above passes.
            if (null != versionInfo && versionInfo.versionCode < type.getTargetCode()) {
                String versionInfoString =
                                StringDecoder.decode("") + type.name()
                                + StringDecoder.decode("") + type.getTargetName();
                // Ten toasts are queued one after another, which keeps the message on screen
                // longer.
                for (int i = 0; i < 10; i++) {
                    Toast.makeText(context, versionInfoString, Toast.LENGTH_LONG).show();
                }
                // 延迟抛出错误以中断运行
                ThreadUtils.runInUIThreadDelayed(new ErrorThrower(versionInfoString), 10000L);
                // Returning true ends both this loop and the chain, so only the first outdated
                // module is reported.
                return true;
            }
        }
        return false;
    }

}
