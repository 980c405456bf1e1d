/*
 * Holds a callback, a tag string and a class, and builds and runs a ConfigLoader from them only
 * when run() is called, so it can be handed to anything that takes a Runnable. Any exception from
 * the loader is printed and swallowed, so it never reaches the thread running the task.
 */
package com.test.rommatch.util;

import unnamed.PhoneNumberCallback;

public final class PermissionTask implements Runnable {
    @Override
    public final void run() {
        ConfigLoader configLoader = new ConfigLoader(this.callback, this.tag, this.targetClass);

        try {
            configLoader.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PermissionTask(PhoneNumberCallback callback, String param, Class targetClass) {
        this.callback = callback;
        this.tag = param;
        this.targetClass = targetClass;
    }

    public final PhoneNumberCallback callback;
    public final String tag;
    public final Class targetClass;
}
