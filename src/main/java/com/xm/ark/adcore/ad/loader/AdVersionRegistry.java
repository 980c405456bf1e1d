/*
 * Maps ad keys to AdVersion entries and reads each platform's version code and name by reflection
 * from the build config class the entry names. Results are cached per key. loadVersionInfo returns
 * null for an unknown key or for an entry with no build config class name. Otherwise it reads the
 * two static fields once and serves later calls from versionInfoCache. The static initializer
 * fills the key table, so lookups work as soon as the class loads.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {

    /**
     * Names of the static fields read from each build config class. Both must exist there, or the
     * reflective read fails.
     */
    public static final String versionCodeField = StringDecoder.decode("");
    public static final String versionNameField = StringDecoder.decode("");

    /**
     * loadVersionInfo checks this first; a key absent here yields null and never touches the
     * cache.
     */
    public static final Map<String/* ad key */, AdVersion> adVersions = new HashMap<>();
    /**
     * Holds the VersionInfo built for each key, including objects stored after a failed read.
     */
    public static final Map<String/* ad key */, VersionInfo> versionInfoCache = new HashMap<>();

    static {
        adVersions.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersions.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersions.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersions.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        adVersions.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersions.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersions.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersions.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersions.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersions.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersions.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersions.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersions.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersions.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersions.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersions.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersions.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        adVersions.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersions.put(StringDecoder.decode(""), AdVersion.TopOn);

        adVersions.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersions.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersions.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersions.put(StringDecoder.decode(""), AdVersion.Qiooh);

        adVersions.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersions.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    public static VersionInfo loadVersionInfo(String key) {
        AdVersion adVersion = adVersions.get(key);
        // Unknown keys return null and are not cached.
        if (adVersion == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        // Uses containsKey rather than a null check on get, so any cached entry is reused whatever
        // it holds.
        if (versionInfoCache.containsKey(key)) {
            VersionInfo cached = versionInfoCache.get(key);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return cached;
        }

        final String buildConfigName = adVersion.getBuildConfigName();

        // With no class name there is nothing to read: null is returned and nothing is cached, so
        // this check repeats on every call.
        if (TextUtils.isEmpty(buildConfigName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        VersionInfo versionInfo = new VersionInfo();

        try {
            Class<?> clazz = Class.forName(buildConfigName);
            // getDeclaredField finds only fields declared on that class itself, not inherited
            // ones; setAccessible then lets non-public fields be read.
            Field versionCodeField = clazz.getDeclaredField(AdVersionRegistry.versionCodeField);
            Field versionNameField = clazz.getDeclaredField(AdVersionRegistry.versionNameField);

            versionCodeField.setAccessible(true);
            versionNameField.setAccessible(true);

            // get(null) works only for static fields; an instance field throws and lands in the
            // catch.
            Object versionCode = versionCodeField.get(null);

            Object versionName = versionNameField.get(null);

            // Field.get boxes an int field, so the Integer cast succeeds. A field of another type
            // throws ClassCastException, which the catch handles.
            versionInfo.versionCode = (Integer) versionCode;
            versionInfo.versionName = (String) versionName;
        } catch (Exception e) {
            // Any failure (class missing, field missing, wrong type) sets versionCode to
            // Integer.MAX_VALUE and returns null for this call.
            versionInfo.versionCode = Integer.MAX_VALUE;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            e.getMessage();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } finally {
            // The finally block runs on both paths. After a failure the cache holds an object with
            // versionCode Integer.MAX_VALUE and a null versionName, and later calls for that key
            // return that object instead of null.
            versionInfoCache.put(key, versionInfo);
        }

        for (int i = 0; i < 10; i++) {}
        return versionInfo;
    }

    /**
     * Mutable holder for one platform's version code and name. Its fields are public, so a change
     * by any caller is seen by later lookups of the cached instance.
     */
    public static final class VersionInfo {
        public int versionCode;
        public String versionName;

        public String getVersionName() {
            String versionName = this.versionName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return versionName;
        }

        public int getVersionCode() {
            int versionCode = this.versionCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return versionCode;
        }
    }
}
