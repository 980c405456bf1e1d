/*
 * Resolves which AdSourceType a loader belongs to from two keys: the string from its source's
 * getSourceType() selects an inner table, and the loader's integer ad type selects the entry in
 * that table. The static initializer fills every table once when the class loads, and
 * resolveSourceType only reads them. Any miss along the way ends in AdSourceType.OTHER, so callers
 * never get null back: no source, a NonCacheableAdSource, no table for the source type, or no
 * entry for the ad type.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NonCacheableAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeMapper {

    /**
     * Outer keys are source type strings and inner keys are ad type numbers. The same number means
     * different things in different tables: 6 is REWARD_VIDEO in the first table but INTERACTION
     * in the second. The map is public and mutable, so writes from elsewhere change later lookups.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {
        // Each table is put into sourceTypeMap before its entries are added. This works because
        // the outer map holds a reference to this same HashMap, so the later puts are visible
        // through it. Here ad types 3, 5 and 7 all give FEED, and type 4 has no entry, so it
        // resolves to OTHER.
        HashMap<Integer, AdSourceType> map0 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map0);
        map0.put(3, AdSourceType.FEED);
        map0.put(5, AdSourceType.FEED);
        map0.put(6, AdSourceType.REWARD_VIDEO);
        map0.put(7, AdSourceType.FEED);
        map0.put(8, AdSourceType.SPLASH);
        map0.put(9, AdSourceType.INTERACTION);
        map0.put(10, AdSourceType.BANNER);
        map0.put(11, AdSourceType.INTERACTION);
        map0.put(12, AdSourceType.FULL_VIDEO);

        // Fourteen entries with gaps, such as nothing for 3 or for 9 through 11, which resolve to
        // OTHER; 20, 21 and 23 all give BANNER.
        HashMap<Integer, AdSourceType> map1 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map1);
        map1.put(1, AdSourceType.INTERACTION);
        map1.put(2, AdSourceType.REWARD_VIDEO);
        map1.put(4, AdSourceType.FEED);
        map1.put(5, AdSourceType.FULL_VIDEO);
        map1.put(6, AdSourceType.INTERACTION);
        map1.put(7, AdSourceType.SPLASH);
        map1.put(8, AdSourceType.FEED);
        map1.put(12, AdSourceType.INTERACTION);
        map1.put(15, AdSourceType.INTERACTION);
        map1.put(16, AdSourceType.FEED);
        map1.put(17, AdSourceType.FEED);
        map1.put(20, AdSourceType.BANNER);
        map1.put(21, AdSourceType.BANNER);
        map1.put(23, AdSourceType.BANNER);

        // Key 9 is added before 4, which has no effect because HashMap lookups ignore insertion
        // order; ad type 1 is absent here and resolves to OTHER.
        HashMap<Integer, AdSourceType> map2 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map2);
        map2.put(2, AdSourceType.SPLASH);
        map2.put(3, AdSourceType.FEED);
        map2.put(9, AdSourceType.FEED);
        map2.put(4, AdSourceType.FEED);
        map2.put(5, AdSourceType.FEED);
        map2.put(6, AdSourceType.REWARD_VIDEO);
        map2.put(7, AdSourceType.BANNER);
        map2.put(8, AdSourceType.INTERACTION);
        map2.put(10, AdSourceType.INTERACTION);

        HashMap<Integer, AdSourceType> map3 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map3);
        map3.put(1, AdSourceType.REWARD_VIDEO);
        map3.put(2, AdSourceType.FEED);
        map3.put(3, AdSourceType.INTERACTION);
        map3.put(4, AdSourceType.BANNER);
        map3.put(5, AdSourceType.FULL_VIDEO);
        map3.put(6, AdSourceType.SPLASH);
        map3.put(7, AdSourceType.INTERACTION);

        // A single entry: only ad type 1 resolves, to FEED, and every other ad type falls back to
        // OTHER.
        HashMap<Integer, AdSourceType> map4 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map4);
        map4.put(1, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map5 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map5);
        map5.put(1, AdSourceType.SPLASH);
        map5.put(2, AdSourceType.FEED);
        map5.put(3, AdSourceType.INTERACTION);
        map5.put(4, AdSourceType.REWARD_VIDEO);
        map5.put(5, AdSourceType.FULL_VIDEO);


        HashMap<Integer, AdSourceType> map6 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map6);
        map6.put(1, AdSourceType.BANNER);
        map6.put(2, AdSourceType.FEED);

        // Storing OTHER for ad type 2 gives the same result as leaving it out, since
        // resolveSourceType also turns a missing entry into OTHER.
        HashMap<Integer, AdSourceType> map7 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map7);
        map7.put(1, AdSourceType.REWARD_VIDEO);
        map7.put(2, AdSourceType.OTHER);
        map7.put(3, AdSourceType.FEED);

        // Ad types 1 and 6 both give REWARD_VIDEO, and 2 and 5 store OTHER explicitly.
        HashMap<Integer, AdSourceType> map8 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map8);
        map8.put(1, AdSourceType.REWARD_VIDEO);
        map8.put(2, AdSourceType.OTHER);
        map8.put(3, AdSourceType.FEED);
        map8.put(4, AdSourceType.INTERACTION);
        map8.put(5, AdSourceType.OTHER);
        map8.put(6, AdSourceType.REWARD_VIDEO);

        HashMap<Integer, AdSourceType> map9 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map9);
        map9.put(1, AdSourceType.FEED);
        map9.put(2, AdSourceType.INTERACTION);
        map9.put(3, AdSourceType.FEED);
        map9.put(4, AdSourceType.SPLASH);
        map9.put(5, AdSourceType.REWARD_VIDEO);
        map9.put(6, AdSourceType.FULL_VIDEO);

        // Two ad types per kind here: 1 and 4 give REWARD_VIDEO, and 2 and 5 give FEED. Key 7 is
        // added before 6 without effect on lookups.
        HashMap<Integer, AdSourceType> map10 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map10);
        map10.put(1, AdSourceType.REWARD_VIDEO);
        map10.put(2, AdSourceType.FEED);
        map10.put(3, AdSourceType.INTERACTION);
        map10.put(4, AdSourceType.REWARD_VIDEO);
        map10.put(5, AdSourceType.FEED);
        map10.put(7, AdSourceType.BANNER);
        map10.put(6, AdSourceType.SPLASH);

        HashMap<Integer, AdSourceType> map11 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map11);
        map11.put(1, AdSourceType.REWARD_VIDEO);
        map11.put(2, AdSourceType.FULL_VIDEO);
        map11.put(3, AdSourceType.FEED);
        map11.put(4, AdSourceType.FEED);
        map11.put(5, AdSourceType.FEED);
        map11.put(6, AdSourceType.OTHER);
        map11.put(7, AdSourceType.SPLASH);

        HashMap<Integer, AdSourceType> map12 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map12);
        map12.put(1, AdSourceType.REWARD_VIDEO);
        map12.put(2, AdSourceType.INTERACTION);
        map12.put(3, AdSourceType.FEED);
        map12.put(4, AdSourceType.INTERACTION);

        HashMap<Integer, AdSourceType> map13 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map13);
        map13.put(1, AdSourceType.BANNER);
        map13.put(2, AdSourceType.SPLASH);
        map13.put(3, AdSourceType.INTERACTION);
        map13.put(4, AdSourceType.FEED);
        map13.put(5, AdSourceType.REWARD_VIDEO);
        map13.put(6, AdSourceType.FULL_VIDEO);

        // Key 3 is added after 4; order does not matter, and ad type 5 and above resolve to OTHER.
        HashMap<Integer, AdSourceType> map14 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map14);
        map14.put(1, AdSourceType.SPLASH);
        map14.put(2, AdSourceType.REWARD_VIDEO);
        map14.put(4, AdSourceType.INTERACTION);
        map14.put(3, AdSourceType.FEED);


        HashMap<Integer, AdSourceType> map15 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map15);
        map15.put(1, AdSourceType.SPLASH);
        map15.put(2, AdSourceType.REWARD_VIDEO);
        map15.put(3, AdSourceType.FULL_VIDEO);

        HashMap<Integer, AdSourceType> map16 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map16);
        map16.put(1, AdSourceType.FEED);
        map16.put(2, AdSourceType.REWARD_VIDEO);
        map16.put(3, AdSourceType.INTERACTION);
        map16.put(4, AdSourceType.SPLASH);

        // Only ad type 1 resolves in this table, to REWARD_VIDEO; the next table likewise maps
        // only 1, to SPLASH.
        HashMap<Integer, AdSourceType> map17 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map17);
        map17.put(1, AdSourceType.REWARD_VIDEO);

        HashMap<Integer, AdSourceType> map18 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map18);
        map18.put(1, AdSourceType.SPLASH);

        HashMap<Integer, AdSourceType> map19 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map19);
        map19.put(1, AdSourceType.SPLASH);
        map19.put(2, AdSourceType.REWARD_VIDEO);
        map19.put(3, AdSourceType.FULL_VIDEO);
        map19.put(4, AdSourceType.INTERACTION);
        map19.put(5, AdSourceType.BANNER);
        map19.put(6, AdSourceType.FEED);
        map19.put(7, AdSourceType.INTERACTION);

        // Sparse keys 1, 6 and 8: ad type 2, for instance, has no entry and resolves to OTHER.
        HashMap<Integer, AdSourceType> map20 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map20);
        map20.put(1, AdSourceType.REWARD_VIDEO);
        map20.put(8, AdSourceType.FEED);
        map20.put(6, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map21 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map21);
        map21.put(1, AdSourceType.SPLASH);
        map21.put(2, AdSourceType.REWARD_VIDEO);
        map21.put(4, AdSourceType.INTERACTION);
        map21.put(5, AdSourceType.BANNER);
        map21.put(8, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map22 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map22);
        map22.put(1, AdSourceType.SPLASH);
        map22.put(2, AdSourceType.REWARD_VIDEO);
        map22.put(4, AdSourceType.INTERACTION);
        map22.put(8, AdSourceType.FEED);
        map22.put(9, AdSourceType.FEED);
        map22.put(12, AdSourceType.INTERACTION);

        HashMap<Integer, AdSourceType> map23 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map23);
        map23.put(2, AdSourceType.REWARD_VIDEO);
        map23.put(4, AdSourceType.INTERACTION);
        map23.put(1, AdSourceType.SPLASH);

        // Registered with no entries, so a source type that selects this table resolves to OTHER
        // for every ad type.
        HashMap<Integer, AdSourceType> map24 = new HashMap<Integer, AdSourceType>();
        sourceTypeMap.put(StringDecoder.decode(""), map24);
    }

    /**
     * The loader must be non-null. A null source or a NonCacheableAdSource skips the lookup, so
     * such loaders get OTHER whatever their ad type. Example: with the fourth table selected, a
     * loader with ad type 5 gets FULL_VIDEO, while ad type 8 finds no entry there and gets OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader loader) {

        AdSourceType sourceType = null;
        AdSource source = loader.getSource();
        if (source != null) {
            if (!(source instanceof NonCacheableAdSource)) {
                // A source type with no registered table yields a null map, and an ad type with no
                // entry yields null; both lead to OTHER below.
                Map<Integer, AdSourceType> map = sourceTypeMap.get(loader.getSource().getSourceType());
                if (map != null) {
                    sourceType = map.get(loader.getAdType());
                }
            }
        }

        if (sourceType == null) {
            sourceType = AdSourceType.OTHER;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return sourceType;
    }
}
