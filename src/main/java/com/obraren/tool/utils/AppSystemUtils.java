/*
 * Static Android helpers that inspect the running app and device through the package manager,
 * activity manager, reflection and window flags. Each method stands alone and can be called in any
 * order. The only shared state is the cached status bar height, which is filled on the first
 * successful lookup and reused afterwards. Most methods catch failures and return null, false or
 * an empty string instead of throwing, so callers must check results. Generic callback types are
 * resolved by walking a chain of index entries through nested parameterized types, one entry per
 * nesting level.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class AppSystemUtils {
    /**
     * Cached pixel height. Zero or less means it is not yet resolved, so every call retries the
     * lookup until a positive size is stored.
     */
    private static int statusBarHeight;

    /**
     * Loads a class by name, invokes its public no-argument method and compares the result's text
     * case-insensitively with an expected constant. Passing the class as the receiver works only
     * for a static method. Any failure, such as a missing class or method or a null result, yields
     * false.
     */
    public static boolean checkReflectionMatch() {
        try {
            Class<?> classObj = Class.forName(StringDecoder.decode(""));
            Method method = classObj.getMethod(StringDecoder.decode(""));
            Object invokeResult = method.invoke(classObj);
            return StringDecoder.decode("").equalsIgnoreCase(invokeResult.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Finds the activity in this package that answers the launcher intent and returns its class
     * name. Returns null when the package info can't be read or nothing matches.
     */
    public static String getLauncherActivityName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return null;
        }

        Intent mainIntent = new Intent(StringDecoder.decode(""), null);
        mainIntent.addCategory(StringDecoder.decode(""));
        mainIntent.setPackage(packageInfo.packageName);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        Iterator<ResolveInfo> appsIterator = apps.iterator();
        // Only the first resolved activity is used, so with several launcher entries the result
        // follows the order the package manager returns.
        ResolveInfo resolveInfo = appsIterator.hasNext() ? appsIterator.next() : null;
        if (resolveInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            return className;
        }
        return null;
    }

    /**
     * Hides the app's first task from the recents screen unless its base activity is in the
     * exclusion list. Below API 23 the base activity is not checked, so the task is always hidden.
     * Any exception is printed and ignored, which leaves the task unchanged.
     */
    public static void excludeTaskFromRecents(Context context, List<Class<?>> exclusionActivities) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            if (am != null) {
                // Each guard returns early so the later get(0) calls never index an empty task
                // list.
                if (am.getAppTasks() == null) {
                    return;
                }
                if (am.getAppTasks().size() == 0) {
                    return;
                }
                if (am.getAppTasks().get(0).getTaskInfo() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    ComponentName componentName = am.getAppTasks().get(0).getTaskInfo().baseActivity;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    componentName.getClassName();
                    // A base activity from the exclusion list keeps the task in recents
                    if (exclusionActivities != null && isClassNameInList(componentName.getClassName(), exclusionActivities)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    }
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                am.getAppTasks().get(0).setExcludeFromRecents(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports whether the process named exactly like the package is at foreground importance. Only
     * the first process with that name is checked, and secondary processes named package:suffix
     * never match. A missing service, a null process list or any exception gives false.
     */
    public static boolean isAppInForeground(Context context) {

        try {
            final ActivityManager activityManager = (ActivityManager) 
                    context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                return false;
            }
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                if (runningAppProcess.processName.equals(packageName)) {
                    return runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * On API 28 and up the framework is asked directly. Older versions read the name from a file
     * and, if that yields nothing, fall back to a reflective call. Null is returned when an
     * exception escapes.
     */
    public static String getCurrentProcessName() {
        try{
            if(Build.VERSION.SDK_INT >= 28){
                return Application.getProcessName();
            }else{
                String processName = readCmdlineProcessName();
                if(TextUtils.isEmpty(processName)){
                    processName = getSystemProperty();
                }
                return processName;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the class without initializing it, makes its declared no-argument method accessible
     * and calls it statically. Returns null unless the result is a String, and every Throwable is
     * swallowed.
     */
    private static String getSystemProperty() {
        String propertyName = null;
        try{
            Class cls = Class.forName( StringDecoder.decode("")
                    , false , Application.class.getClassLoader());
            Method method = cls.getDeclaredMethod( StringDecoder.decode("") );
            method.setAccessible( true );
            Object result = method.invoke( null );
            if(result instanceof String){
                propertyName = (String)result;
            }
        }catch (Throwable e){
        }

        return propertyName;
    }

    /**
     * Reads single bytes into a 256-byte buffer, stopping at a zero byte, at end of stream (read
     * returns -1) or when the buffer is full. For the bytes 'a','b','c',0 the loop stops with len
     * 3 and decodes three bytes. An empty read or any failure returns null, and the stream is
     * closed in finally.
     */
    private static String readCmdlineProcessName(){
        FileInputStream fis = null;
        try {
            String cmdlinePath = StringDecoder.decode("");
            fis = new FileInputStream(cmdlinePath);
            byte[] buffer = new byte[256];
            int len = 0;
            int nextByte;
            while ((nextByte = fis.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) nextByte;
            }
            if (len > 0) {
                String processName=new String(buffer, 0, len, StringDecoder.decode(""));
                return processName;
            }
        } catch (Throwable e) {

        }finally {
            try {
                if(fis != null){
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static  int getStatusBarHeight(Resources resources) {
        return  loadStatusBarHeight(resources);
    }

    /**
     * Resolves a resource id reflectively by instantiating a class, reading a named field and
     * parsing its text as an int, then converts that dimension to pixels. A null Resources or a
     * failed lookup returns the cached value, which stays zero until a lookup succeeds.
     */
    private static int loadStatusBarHeight(Resources resources) {
        if (statusBarHeight <= 0){
            if (resources != null) {
                try {
                    Class dimenClass =Class.forName(StringDecoder.decode(""));
                    Object dimenInstance = dimenClass.newInstance();
                    int dimenId = Integer.parseInt(dimenClass.getField(StringDecoder.decode("")).get(dimenInstance).toString());
                    statusBarHeight = resources.getDimensionPixelSize(dimenId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return statusBarHeight;
    }

    /**
     * Returns the display label of the given package, or null when the package is unknown or any
     * other exception occurs.
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Picks the generic interface of the function's class at callbackTypeArgumentIndex and follows
     * the entries down its nested type arguments. For example, a class implementing
     * Callback<List<String>>, with entries {position 0, argIndex 0} and {position 1, argIndex 0},
     * resolves Callback<List<String>> to List<String> and then to String. Returns null when the
     * class has no generic interfaces, the list is empty or the index is out of range. A null
     * function or list throws NullPointerException.
     */
    public static Class resolveTypeArgument(Object function, int callbackTypeArgumentIndex, List<IndexEntry> indexEntities) {
        Class<?> clazz = function.getClass();
        boolean isIndexable = true;
        if (clazz == null) {
            isIndexable = false;
        } else {
            Type[] genericInterfaces = clazz.getGenericInterfaces();
            isIndexable = genericInterfaces != null && genericInterfaces.length > 0;
        }
        if (!isIndexable || indexEntities.isEmpty()) {
            return null;
        }

        Type[] genericInterfaces = clazz.getGenericInterfaces();
        final int genericInterfacesLength = genericInterfaces.length;

        if (callbackTypeArgumentIndex < 0 || callbackTypeArgumentIndex >= genericInterfacesLength) {
            return null;
        }

        // Check that the entry positions run from zero in list order
        if (indexEntities.isEmpty())
            throw new IllegalArgumentException(StringDecoder.decode(""));
        // Entry i must carry position i, so [0,1,2] passes while [0,2] or [1,0] throws
        // IllegalArgumentException.
        for (int i = 0, size = indexEntities.size(); i < size; i++) {
            if (i != indexEntities.get(i).position) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }

        final IndexEntry indexEntry = indexEntities.get(0);
        final int indexEntryCount = indexEntities.size();
        Type callbackArgumentType = genericInterfaces[callbackTypeArgumentIndex];
        Class clazzType = resolveType(callbackArgumentType, 0, indexEntryCount, false, indexEntities);

        return clazzType;
    }

    /**
     * While entries remain, a parameterized type is narrowed to its argument at the entry's
     * argIndex and the next entry is applied. When resolveMetaArgument is true this also happens
     * regardless of remaining entries, with entry 0 reused at each level. An argIndex outside the
     * argument array yields null. Once entries run out or the type is not parameterized, a plain
     * class is returned as is and a parameterized type as its raw class. Anything else, such as a
     * type variable or wildcard, yields null.
     */
    private static Class resolveType(Type type, int nextIndex, int indexEntryCount, boolean resolveMetaArgument, List<IndexEntry> indexEntities) {
        if (resolveMetaArgument || nextIndex < indexEntryCount) {
            IndexEntry indexEntry = resolveMetaArgument ? indexEntities.get(0) : indexEntities.get(nextIndex);
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                int actualTypeArgumentLength = actualTypeArguments.length;
                int argIndex = indexEntry.argIndex;
                if (argIndex >= 0 && argIndex < actualTypeArgumentLength) {
                    return resolveType(actualTypeArguments[argIndex], nextIndex + 1
                            , indexEntryCount, resolveMetaArgument, indexEntities);
                } else {
                    return null;
                }
            }
        }

        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type rawType = parameterizedType.getRawType();
            return (Class) rawType;
        }
        return null;
    }

    /**
     * Reads one property and returns the part starting where a second property's value occurs and
     * ending before the first '('. For example, the value "x.run(Foo)" with second value "run"
     * gives start 2, end 5 and the result "run". If the second value is empty, start is 0. An
     * absent '(' or a start after it yields "".
     */
    public static String getCallerMethodName() {

        String lineSep = getPropertyOrDefault(StringDecoder.decode(""), "");
        if( TextUtils.isEmpty(lineSep) ){
            return "";
        }
        String defaultStackTraceEntryName = getPropertyOrDefault(StringDecoder.decode(""), "");
        int defaultStartIndex = lineSep.indexOf(defaultStackTraceEntryName);

        int defaultEndIndex = lineSep.indexOf('(');
        if (defaultStartIndex != -1 && defaultEndIndex != -1 && defaultStartIndex < defaultEndIndex) {
            return lineSep.substring(defaultStartIndex, defaultEndIndex);
        }
        return "";
    }

    /**
     * A match is either an exact name or a class name containing the listed name, so an inner
     * class like com.app.Main$1 matches com.app.Main.
     */
    private static boolean isClassNameInList(String className, List<Class<?>> exclusionActivityMap) {
        for (Class<?> cls : exclusionActivityMap) {
            boolean equalName = className.equals(cls.getName()) || className.contains(cls.getName());
            if (equalName) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls a declared static method that takes one String key on a reflectively loaded class. A
     * null or empty result and any Throwable both yield defaultValue.
     */
    private static String getPropertyOrDefault(String keyName, String defaultValue) {
        String value = "";
        try{
            Class<?> clazz = Class.forName( StringDecoder.decode("") );
            final String methodName = StringDecoder.decode("");
            Method getMethod = clazz.getDeclaredMethod( methodName ,String.class);
            value = (String) getMethod.invoke(clazz , keyName);
            if(TextUtils.isEmpty(value))
                value = defaultValue;
        }catch (Throwable e){
            value = defaultValue;
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Lets content draw under a transparent status bar. Dark mode leaves out the light-status-bar
     * flag. Otherwise that flag requests dark icons, and when DeviceInfo reports ROM type 5,
     * PreLoadFailListener.apply is also called with true. A null activity or window leaves
     * everything unchanged.
     */
    public static void setStatusBarStyle(Activity activity, boolean darkMode) {
        Window window = null;
        if (activity != null && (window = activity.getWindow()) != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (darkMode) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (DeviceInfo.getRomType() == 5) {
                    PreLoadFailListener.apply(activity, true);
                }
            }
            // Drawing the bar background is needed for setStatusBarColor to take effect. Clearing
            // the translucent flag earlier keeps it from overriding the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Returns true only when startActivity returns without throwing. Any exception, for example
     * when no activity matches, is printed and gives false.
     */
    public static boolean startActivitySafely(Context context, Intent intent){
        boolean result = false;
        try{
            context.startActivity(intent);
            result = true;

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps the network type's enum ordinal to a label, so reordering the enum's constants changes
     * which label each type gets. Ordinal 2 and any ordinal not listed share the default label.
     */
    public static String getNetworkTypeName(Context context) {
        switch (NetworkUtils.getNetworkType().ordinal()) {
            case 0:
                return StringDecoder.decode("");
            case 1:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            case 4:
                return StringDecoder.decode("");
            case 5:
                return StringDecoder.decode("");
            case 6:
                return StringDecoder.decode("");
            case 7:
                return StringDecoder.decode("");
            default:
                return StringDecoder.decode("");
        }
    }
}
