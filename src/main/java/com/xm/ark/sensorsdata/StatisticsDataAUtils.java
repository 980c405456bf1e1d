/*
 * Static helpers for analytics data. Two mode-based selectors pick one of two ints. Two methods
 * copy keys from one JSONObject into another. A lookup matches the device manufacturer against a
 * short fixed list of brand names. The only shared state is that list, built when the class loads.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class StatisticsDataAUtils {

    public static final int DEFAULT_MODE = 0;

    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass holding three decoded
     * names. getKnownBrand compares against them ignoring case.
     */
    private static final List<String> KNOWN_BRANDS = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};

    // 模式为0或2时返回a，否则返回b
    public static int selectByMode(int mode, int a, int b) {
        int result;
        // Example: selectByMode(2, 5, 9) gives 5, and selectByMode(1, 5, 9) gives 9.
        if (mode == DEFAULT_MODE || mode == 2) {
            result = a;
        } else {
            result = b;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    // 模式为0或2时返回b，否则返回a
    public static int selectByBrand(int mode, int a, int b) {
        int result;
        // This reads no brand. It returns the opposite argument to selectByMode, so
        // selectByBrand(2, 5, 9) gives 9.
        if (mode == DEFAULT_MODE || mode == 2) {
            result = b;
        } else {
            result = a;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Copies each top-level key of source into target, overwriting keys of the same name. Values
     * are shared, not deep-copied. A null source leaves target unchanged. An exception stops the
     * copy part way and is swallowed, so target may hold only some keys.
     */
    public static void copyJson(JSONObject source, JSONObject target) {
        if (source == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        try {
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                target.put(key, source.get(key));
            }
        } catch (Exception e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 合并两个JSON对象，忽略键的大小写，以source中的键值为准，同时移除target中大小写一致的键。
     *
     * @param source JSON对象，其键值为准
     * @param target 目标JSON对象，将被source中的键值对更新
     */
    public static void mergeJsonIgnoreCase(JSONObject source, JSONObject target) {
        try {
            // A null source or target throws here and is swallowed, leaving target as it was.
            Iterator<String> sourceKeys = source.keys();

            // 遍历source中的每个键
            while (sourceKeys.hasNext()) {
                String sourceKey = sourceKeys.next();

                // 遍历target中的每个键
                Iterator<String> targetKeys = target.keys();
                // Only the first target key that matches ignoring case is removed. Example: target
                // {"UserId":1} with source {"userid":2} ends as {"userid":2}.
                while (targetKeys.hasNext()) {
                    String targetKey = targetKeys.next();

                    // 如果两个键在大小写不敏感时相同，从target中移除
                    if (!TextUtils.isEmpty(sourceKey) &&
                            sourceKey.toLowerCase().equals(targetKey.toLowerCase())) {
                        target.remove(targetKey);
                        // Breaking right after remove stops the key iterator from being advanced
                        // after its map has changed.
                        break;
                    }
                }

                // 无论是否找到匹配项，都将source的键值对放入target
                target.put(sourceKey, source.get(sourceKey));
            }
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {}
    }

    public static String getKnownBrand() {
        String manufacturer = Build.MANUFACTURER;

        if (manufacturer == null) {
            // A null manufacturer falls back to a decoded default, which the empty check below may
            // still reject.
            manufacturer = StringDecoder.decode("");
        } else {
            // Trimming first lets a padded value match a listed brand.
            manufacturer = manufacturer.trim();
        }

        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String brand : KNOWN_BRANDS) {
                    if (brand.equalsIgnoreCase(manufacturer)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        // The list's own spelling is returned. If the list holds "Abc" and the
                        // manufacturer is " ABC ", the result is "Abc".
                        return brand;
                    }
                }
            }
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // With no match, the trimmed manufacturer or the fallback is returned as is.
        return manufacturer;
    }
}
