/*
 * Builds ad loaders and ad sources for a platform by turning its source type into class names and
 * creating those classes by reflection. createLoader derives a generator class name from the
 * AdSource's source type, creates it through reflectGenerateInterface and hands loader creation to
 * it. tryCreateAdSource follows the same route with its own class name to produce an AdSource
 * directly. Both names start with a package part built from the lower-cased source type, while the
 * class part keeps the type's original case. A class that cannot be found or created yields null
 * rather than an exception, so callers must handle a null result.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import unnamed.AdStringUtils;

/**
 * 根据聚合类型来返回具体广告平台的 广告组件 生产者
 */
public class AdComponentLoaderFactory {



    /**
     * 通过反射引入的广告组件生产者创建Loader
     */
    static AdLoader createLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 final IAdListener listener, AdWorkerParams params, String adPositionId) {
        //需要根据广告平台匹配对应的AdComponentLoaderGeneratorImpl
        String sourceType = "";
        // A null adSource leaves sourceType as the empty string here instead of throwing.
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        String targetFullClassName = getTargetTypeNameBySourceType(sourceType);
        AdStringUtils.log("","","");
        //反射引入上述类
        IAdComponentLoaderGenerator iAdComponentLoaderGenerator = reflectGenerateInterface(targetFullClassName);
        // A null generator means its class could not be loaded or created, and the method then
        // returns null instead of a loader.
        if (iAdComponentLoaderGenerator != null) {
            if (LogUtils.isLogEnable()){
                StringDecoder.decode("");
                StringDecoder.decode("");
                iAdComponentLoaderGenerator.getClass().getSimpleName();
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
                // With logging enabled, positionConfigItem must be non-null at this point.
                String adId = positionConfigItem.getAdId();
                stringBuilder.append(adId);

            }
            // Passes every argument through unchanged, so the generator alone decides how the
            // loader is built.
            return iAdComponentLoaderGenerator.createLoader(ctx, adSource, positionConfigItem, listener, params, adPositionId);
        } else {
            return null;
        }
    }

    /**
     * Builds the package part shared by both class names; sourceType must be non-null or
     * toLowerCase throws.
     */
    private static String getCommonComponentPackage(String sourceType) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        sb.append(sourceType.toLowerCase());
         sb.append(StringDecoder.decode(""));
        return sb.toString();
    }

    /**
     * 获取AdSource实现类的完整类名
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        // Has the same shape as getTargetTypeNameBySourceType: the package part, then the
        // unchanged sourceType between two decoded pieces.
        StringBuilder sb = new StringBuilder(getCommonComponentPackage(sourceType));
        sb.append(StringDecoder.decode(""));
        sb.append(sourceType);
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
        StringBuilder sb = new StringBuilder(getCommonComponentPackage(sourceType));
        sb.append(StringDecoder.decode(""));
        sb.append(sourceType);
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }

    /**
     * 反射来生产AdSource
     */
    private static AdSource reflectAdSource(String targetFullClassName) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        Class<?> aClass = null;
        try {
            // Class.forName throws when the class is missing, newInstance needs an accessible
            // no-arg constructor, and a class of another type fails the cast; all three cases end
            // in the catch and give null.
            aClass = Class.forName(targetFullClassName);
            return (AdSource) aClass.newInstance();
        } catch (Exception e) {
            // 类不存在或无法实例化时返回 null
        }
        return null;
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String targetFullClassName) {
        try {
            Class<?> aClass = Class.forName(targetFullClassName);

            // Uses the same reflection pattern as reflectAdSource, and the cast requires the class
            // to implement IAdComponentLoaderGenerator.
            IAdComponentLoaderGenerator iAdComponentLoaderGenerator = (IAdComponentLoaderGenerator) aClass.newInstance();
            return iAdComponentLoaderGenerator;
        } catch (Exception e) {
            // 类不存在或无法实例化时返回 null
        }

        return null;
    }

    /**
     * Resolves an AdSource for a source type without creating a loader, returning null when no
     * matching class can be loaded.
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        String targetFullClassName = getTargetAdSourceFullName(sourceType);
        //反射引入上述类
        return reflectAdSource(targetFullClassName);
    }
}
