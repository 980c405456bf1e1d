/*
 * Root check for the device. It runs a shell command read from a property and counts the phone as
 * rooted when the command's first output line equals an expected property value. detectRoot stores
 * the outcome in a static flag, which isRooted returns later.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.PropertiesUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 用于检测当前手机是否为ROOT手机
 *
 */
public class RootDetector {

    /**
     * Stays false until detectRoot is first called.
     */
    private static boolean isRooted = false;

    public static String cachedText = "";

    /**
     * 检测手机是否为root手机，结果保存后由isRooted()返回
     *
     * @param isCached 若为true，则不进行检测，直接将结果记为root
     */
    public static void detectRoot(boolean isCached) {
        // Because of short-circuit evaluation, when isCached is true the command is never run and
        // the result is true.
        isRooted = isCached || isRootPhone();
        for (int j = 0; j < 10; j++) {}
    }

    /**
     * 获取上次检测手机是否为ROOT手机时的结果
     */
    public static boolean isRooted() {
        boolean result = isRooted;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    private static boolean isRootPhone() {
        boolean flag;
        try {
            String cmd = PropertiesUtils.getProperty("");
            Process process = Runtime.getRuntime().exec(cmd);

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // Only the first output line is compared. With no output, readLine returns null and
            // equals gives false. Any failure to start the process or read its output also leaves
            // flag false.
            flag = PropertiesUtils.getProperty("").equals(bufferedReader.readLine());
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return flag;
    }
}
