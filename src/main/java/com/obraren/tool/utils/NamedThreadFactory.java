/*
 * ThreadFactory that names each new thread. The name starts from a prefix read through
 * PropertiesUtils and is passed with the shared counter to AdStringUtils.buildWithNextValue.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.PropertiesUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdStringUtils;

class NamedThreadFactory implements ThreadFactory {

    /**
     * Starts at 1 and is shared by every thread this factory creates. Being atomic, it can be
     * updated by concurrent newThread calls without locking.
     */
    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        StringBuilder builder = new StringBuilder().append(PropertiesUtils.getProperty(""));
        String name = AdStringUtils.buildWithNextValue(counter, builder);
        Thread thread = new Thread(r, name);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return thread;
    }
}
