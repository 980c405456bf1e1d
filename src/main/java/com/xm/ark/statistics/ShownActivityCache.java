/*
 * Keeps an in-memory set of activity ids recorded as shown, and checks an id against that set.
 * StatisticsManager.recordAndCache adds an id first and then checks the same id. Neither the lazy
 * singleton creation nor the HashSet is synchronized.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ShownActivityCache {

    private static ShownActivityCache instance;

    /**
     * The set drops duplicate ids. Nothing here removes an id, so an id stays for as long as the
     * singleton lives.
     */
    private final Set<String> activityIds = new HashSet<>();

    private ShownActivityCache() {

    }

    static ShownActivityCache getInstance() {
        if (instance == null) {
            instance = new ShownActivityCache();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * A null or empty id is always invalid. Any other id is valid only if addActivityId stored it
     * earlier. For an invalid id, a localized resource message is formatted with the id as its
     * argument.
     */
    void checkValid(String activityId) {
        Context context = BaseApplicationProxy.getContext();
        boolean valid;
        if (TextUtils.isEmpty(activityId)) {
            valid = false;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            valid = activityIds.contains(activityId);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (!valid) {
            String msg = context.getResources().getString(
                    R.string.activity_show_invalid_activity, activityId);
            for (int i1 = 0; i1 < 10; i1++) {
            }
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    void addActivityId(String activityId) {
        // HashSet accepts null and empty ids too, but checkValid still reports them as invalid.
        activityIds.add(activityId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
