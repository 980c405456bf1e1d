/*
 * Static helpers around PackageManager and activity launching: listing user-installed packages,
 * reading icons, labels, versions and install time, finding the current process name, and building
 * or starting intents. Many methods catch exceptions and return a neutral value (null, 0, an empty
 * string or false) instead of throwing. Two values are remembered: the install time in a static
 * field and the first-launch time in shared preferences. gotoInstall chains createInstallIntent
 * into startActivitySafely. getCurProcessName falls back through several sources and ends in
 * getCurrentProcessNameByActivityThread.
 */
package com.xm.ark.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Application 帮助类
 *
 */
public class AppUtils {
    /**
     * Cached first-install time of this app. Zero means not loaded yet. It is shared by all
     * callers without locking.
     */
    private static long sInstallTime = 0;

    /**
     * 创建安装apk的Intent
     * @param context
     * @param apkFile
     * @return
     */
    public static Intent createInstallIntent(Context context, File apkFile) {
        Intent intent = new Intent(StringDecoder.StringResolver(""));
        // FLAG_ACTIVITY_NEW_TASK is needed because gotoInstall starts this from the application
        // context. The read-grant flag lets the receiving activity open the content URI set below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // When the context is null or the file is missing, the intent is returned with only its
        // action and flags, and no data or type.
        if (context != null && apkFile.exists() && apkFile.isFile()) {
            Uri uri = Uri.fromFile(apkFile);
            // When both the app's target and the device are N or later, a content URI from
            // FileProvider replaces the file URI. Its authority is the package name plus a
            // resolved suffix, which must match a provider declared by the app, or getUriForFile
            // throws.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String packageName = context.getPackageName();
                uri = FileProvider.getUriForFile(context
                        , packageName + StringDecoder.StringResolver("")
                        , apkFile);
            }
            intent.setDataAndType(uri, StringDecoder.StringResolver(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return intent;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return intent;
    }

    /**
     * 获取所有非系统应用的包名
     * @param context
     * @return
     */

    public static List<String> getAllInstallPackage(Context context) {
        // A null context gives null, not an empty list.
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> list = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfoList) {
            // Keeps only packages whose FLAG_SYSTEM bit is clear; updated system apps still carry
            // that bit and are excluded.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                list.add(packageInfo.packageName);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return list;
    }

    /**
     * 获得app首次启动时间，首次调用时记录当前时间
     * @param context
     * @return
     */

    public static long getAppFirstLaunchTime(Context context) {
        // A stored 0 means the time was never recorded, so the first call saves the current time
        // and later calls return it. Example: a first call at 1000 stores 1000, and a call at 5000
        // still returns 1000.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.StringResolver(""));
        long firstLaunchTime = sharePrefenceUtils.getLong(StringDecoder.StringResolver(""));

        if (firstLaunchTime == 0) {
            long now = System.currentTimeMillis();
            firstLaunchTime = now;
            sharePrefenceUtils.putLong(StringDecoder.StringResolver(""), now);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return firstLaunchTime;
    }

    /**
     * 获取应用icon
     * @param pContext
     * @param pPackageName
     */
    public static Drawable getAppIcon(Context pContext, String pPackageName) {
        if (pContext == null || pPackageName == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        try {
            PackageManager pm = pContext.getPackageManager();
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; an
            // oversized icon then yields null rather than crashing.
            Drawable drawable = pm.getApplicationInfo(pPackageName, 0).loadIcon(pm);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    public static int getAppIconRes(Context pContext, String pPackageName) {
        if (pContext == null || pPackageName == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }

        try {
            PackageManager pm = pContext.getPackageManager();
            // A resource id inside the target package's resources, not the caller's. It is 0 when
            // the app declares no icon.
            int icon = pm.getApplicationInfo(pPackageName, 0).icon;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        for (int i = 0; i < 10; i++) {}
        return 0;
    }

    public static String getAppName(Context pContext, String pPackageName) {
        String applicationName = "";

        // A null context or package also ends here, because the resulting NullPointerException is
        // caught and "" is returned.
        try {
            PackageManager pm = pContext.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pPackageName, 0);
            applicationName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {}
        return applicationName;
    }

    /**
     * 获取安装包的 VersionCode
     * @param pContext     上下文
     * @param pPackageName 手机包名
     * @return 版本号
     */
    public static int getAppVersionCode(Context pContext, String pPackageName) {
        int versionCode = 0;

        // An unknown package throws NameNotFoundException, which is caught, leaving 0.
        try {
            PackageManager pm = pContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pPackageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionCode;
    }

    /**
     * 获取手机 VersionName
     * @param pContext     上下文
     * @param pPackageName 手机包名
     */
    public static String getAppVersionName(Context pContext, String pPackageName) {
        String versionName = "";

        try {
            PackageManager pm = pContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pPackageName, 0);
            // versionName may itself be null for an installed package, so callers can get null as
            // well as "".
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return versionName;
    }

    /**
     * 获取组件icon
     *
     * @param pContext
     * @param pComponentName
     */
    public static Drawable getComponentIcon(Context pContext, ComponentName pComponentName) {
        if (pContext == null || pComponentName == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        try {
            PackageManager pm = pContext.getPackageManager();
            // An unknown component throws NameNotFoundException, which is caught and gives null.
            Drawable activityIcon = pm.getActivityIcon(pComponentName);
            for (int i = 0; i < 10; i++) {}
            return activityIcon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 判断 Activity 是否存在
     * @param pContext
     * @param pComponentName
     */
    public static boolean isActivity(Context pContext, ComponentName pComponentName) {
        if (pContext == null || pComponentName == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        try {
            PackageManager pm = pContext.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(pComponentName);
            // The explicit component means the result lists at most that one activity. A non-empty
            // list is taken as proof that it exists.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * 获取当前进程名称
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {
        //android P 以上，官方提供获取进程名的api
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later the framework call is tried first; an empty result falls through
            // to the file read.
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }
        }

        // 通过读取以当前进程 pid 命名的文件获得当前进程名称

        try {
            // The path is built from resolved strings around this process's pid. The first line is
            // trimmed. An empty file makes readLine return null, and the resulting exception is
            // caught so the next fallback runs.
            File file = new File(StringDecoder.StringResolver("") + android.os.Process.myPid() +
                    StringDecoder.StringResolver(""));
            BufferedReader bf = new BufferedReader(new FileReader(file));
            String processName = bf.readLine().trim();
            bf.close();
            if (!TextUtils.isEmpty(processName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // The service name is resolved at runtime and cast to ActivityManager. Unlike the steps
        // above, a null context here throws to the caller.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.StringResolver(""));
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = mActivityManager.getRunningAppProcesses();
        // Reflection is tried only when the list is null. A non-null list without this pid returns
        // null directly.
        if (appProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
                if (appProcess.pid == pid) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return appProcess.processName;
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        } else {
            String processName = getCurrentProcessNameByActivityThread();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return processName;
        }
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        Method declaredMethod = null;
        try {
            // Looks up a class and a no-argument method, both named by resolved strings, and
            // invokes the method statically. Any Throwable, or a non-String result, leaves null.
            declaredMethod = Class.forName(StringDecoder.StringResolver(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.StringResolver(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        for (int i = 0; i < 10; i++) {}
        return processName;
    }

    /**
     * 根据包名获取 intent
     * @param pPackageName
     * @param pContext
     * @return
     */

    public static Intent getIntentForPkgname(String pPackageName, Context pContext) {
        if (pPackageName == null || pContext == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        PackageManager pm = pContext.getPackageManager();
        // Null when the package is not installed or has no launcher entry.
        Intent intent = pm.getLaunchIntentForPackage(pPackageName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return intent;
    }

    /**
     * 获取 sd 卡路径
     * @return sd 卡路径
     */
    public static String getSdcardDir() {
        String state = Environment.getExternalStorageState();
        // The state is compared case-insensitively with a resolved string. In any other state the
        // method returns null.
        if (state.equalsIgnoreCase(StringDecoder.StringResolver(""))) {
            String dir = Environment.getExternalStorageDirectory().toString();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return dir;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 获取用户安装应用的时间
     * @param pContext 上下文
     * @return 用户安装应用时间
     */
    public static long getUserInstallTime(Context pContext) {
        // Zero is also what a failed lookup leaves, so failures are retried on the next call.
        if (sInstallTime != 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sInstallTime;
        }

        PackageManager pm = pContext.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(pContext.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            sInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long installTime = sInstallTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return installTime;
    }

    /**
     * @param context
     * @param pUrl    url 地址
     * @return 是否成功
     * @Decription:跳转浏览器
     */
    public static boolean gotoBrowser(Context context, String pUrl) {
        // Starts as false so that a failed start leaves false. The flag becomes true only after
        // startActivity returns.
        boolean ret = false;

        if (pUrl == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        Uri uri = Uri.parse(pUrl);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.StringResolver(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // Starting without an activity that handles the URI throws
                // ActivityNotFoundException, which is caught and gives false.
                context.startActivity(intent);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ret;
    }

    public static void gotoCamera(Context context) {
        // When the permission is granted, the activity is started directly, and a failure to start
        // propagates. Otherwise permission is requested with code 1001, which comes back to that
        // activity's permission result callback. A non-Activity context does nothing.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.StringResolver("")) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.StringResolver(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                //1001权限请求
                ActivityCompat.requestPermissions(((Activity) context), new String[]{StringDecoder.StringResolver("")}, 1001);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 安装apk
     * @param apk {@link File} apk文件
     * @return 是否成功启动安装界面
     */
    public static boolean gotoInstall(Context context, File apk) {
        Intent intent = createInstallIntent(context, apk);
        // Passing the application context relies on the NEW_TASK flag set in createInstallIntent.
        // The result is false if no activity accepts the intent.
        boolean started = startActivitySafely(context.getApplicationContext(), intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return started;
    }

    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.StringResolver(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Not wrapped, so a device without a matching activity throws to the caller.
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转到应用使用统计权限授权页面
     *
     * @param context
     */
    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.StringResolver(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Failures are caught and logged and are not reported to the caller.
        startActivitySafely(context, intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 判断应用是否安装
     * @param pContext    上下文
     * @param pPackageStr 手机包名
     * @return 应用是否安装
     */
    public static boolean isAppInstall(Context pContext, String pPackageStr) {
        boolean ret = false;

        if (pContext == null || pPackageStr == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        PackageManager packageManager = pContext.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            // NameNotFoundException means the package is not installed. It is swallowed, leaving
            // packageInfo null and the result false.
            packageInfo = packageManager.getPackageInfo(pPackageStr, 0);
        } catch (Exception e) {

        }

        if (packageInfo != null) {
            ret = true;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * 判断是否安装了支付宝
     *
     * @return true 为已经安装
     */
    public static boolean isInstallAlipay(Context context) {
        boolean hasInstalledAlipay = false;
        Uri uri = Uri.parse(StringDecoder.StringResolver(""));
        Intent intent = new Intent(StringDecoder.StringResolver(""), uri);

        // True when at least one activity resolves the intent built from the resolved action and
        // URI.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            hasInstalledAlipay = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasInstalledAlipay;
    }

    /**
     * 启动一个App。
     * @param context     上下文
     * @param packageName 包名
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            // Any exception from building or starting the launch intent is caught and reported as
            // false.
            context.startActivity(
                    context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 安全（带有一些基本的异常处理）的启动 activity
     *
     * @param context 上下文
     * @param intent  待启动Activity 的意图
     * @return 是否成功启动 Activity
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Catches any Exception from startActivity, such as ActivityNotFoundException or
        // SecurityException, and reports it as false.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 获取app icon
     *
     * @param context
     * @param applicationInfo
     * @return
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        Drawable ret = null;
        if (context != null && applicationInfo != null) {
            // Uses an ApplicationInfo the caller already has, so no package lookup happens. Null
            // arguments give null, but exceptions from loadIcon are not caught.
            ret = applicationInfo.loadIcon(context.getPackageManager());
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ret;
    }

    /**
     * 获取App 名称
     *
     * @param context
     * @param applicationInfo
     * @return
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        String ret = "";

        if (context != null && applicationInfo != null) {
            // Null arguments, or a null label, give "". Exceptions from loadLabel are not caught.
            CharSequence charSequence = applicationInfo.loadLabel(context.getPackageManager());

            if (charSequence != null) {
                ret = charSequence.toString();
            }
            for (int i = 0; i < 10; i++) {}
            return ret;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ret;
    }
}
