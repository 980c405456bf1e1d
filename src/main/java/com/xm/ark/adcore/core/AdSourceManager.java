/*
 * Builds one shared registry of ad sources, keyed by source type, from the scene parameters passed
 * to the first getOrCreate call; getInstance returns that same object afterwards. The constructor
 * registers each source whose credentials are all non-empty, stores a loader-created source or a
 * NamedAdSource, and records registered names in upper case. It calls initSources right away only
 * when the global SDK parameters allow it. registerConfiguredSources can later add sources from
 * the cached per-source configs that are not yet in loadedSourceNames, and initSources initializes
 * the types in sourceKeys once per instance.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.ReadyAdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.deviceActivate.DeviceActivateConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigCache;
import unnamed.AdStringUtils;

public class AdSourceManager {
    /**
     * Source classes that registerConfiguredSources sends to reflective creation in
     * loadSourceClass instead of registerSource.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();
    private static AdSourceManager instance;
    /**
     * The only types initSources walks and initializes.
     */
    private final String[] sourceKeys = {com.quavafen.callshow.StringDecoder.decode("")};
    /**
     * Keyed by the registered type, except for reflectively created sources, which are stored
     * under the type they report.
     */
    private Map<String, AdSource> sourceMap;
    private SceneAdParams params;
    /**
     * Set after the first initSources pass, so later calls return at once.
     */
    private boolean initialized = false;
    /**
     * Upper-cased names of registered sources, checked by registerConfiguredSources to skip types
     * already loaded.
     */
    private Set<String> loadedSourceNames;

    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        loadedSourceNames = new HashSet<>();
        if (sourceMap == null) {
            sourceMap = new HashMap<>();
        } else {
            sourceMap.clear();
        }

        // A source with any empty credential is skipped entirely and gets no entry in sourceMap.
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getGdtAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getCsjAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getCsjMediationAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""),
                params.getMobvistaAppId(), params.getMobvistaAppKey());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getTongWanAppKey());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getAdTalkAppKey());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getKuaiShouAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""),
                params.getSigmobAppId(), params.getSigmobAppKey());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getPlbAppKey());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""),
                params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getHongYiAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""),
                params.getMercuryMediaId(), params.getMercuryMediaKey());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getOneWayAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getTuiaAppKey());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getBaiduAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""),
                params.getWangMaiAppKey(), params.getWangMaiApptoken());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getKleinAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getMustangAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getInmobiAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getBingomobiAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getIqiyiAppId());
        // These credentials come from fixed strings rather than from the parameters.
        registerSource(com.quavafen.callshow.StringDecoder.decode(""),
                com.quavafen.callshow.StringDecoder.decode(""));

        registerSource(com.quavafen.callshow.StringDecoder.decode(""),
                params.getUmAppKey(), params.getUmAppSecret());

        // This source is created reflectively with no credential check; it is stored and its name
        // recorded only if creation succeeds, and a failure just prints the stack trace.
        String sourceName = com.quavafen.callshow.StringDecoder.decode("");
        AdSource source = null;
        try {
            source = ReadyAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            sourceMap.put(source.getSourceType(), source);
            loadedSourceNames.add(sourceName.toUpperCase());
        }

        registerSource(com.quavafen.callshow.StringDecoder.decode(""),
                params.getMobTechAppKey(), params.getMobTechAppSecret());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getOppoAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getVivoAppId());
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), com.quavafen.callshow.StringDecoder.decode(""));
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), com.quavafen.callshow.StringDecoder.decode(""));
        registerSource(com.quavafen.callshow.StringDecoder.decode(""), params.getTuiaAppId());

        // With inner attribution enabled, sources are initialized when the device is not a nature
        // channel; otherwise, unless the parameters force a nature user; without global SDK
        // parameters, never.
        boolean isNatureCondition = false;
        if (AdSdk.getSceneAdParams() != null) {
            if (AdSdk.getSceneAdParams().isEnableInnerAttribution()) {
                isNatureCondition = !DeviceActivateConfig.getInstance().isNatureChannel();
            } else {
                isNatureCondition = !AdSdk.getSceneAdParams().isForceNatureUser();
            }
        } else {
            isNatureCondition = false;
        }

        if (isNatureCondition) {
            initSources();
        }
    }

    /**
     * Throws until getOrCreate has built the instance.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(com.quavafen.callshow.StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * Returns false without touching sourceMap if any credential is empty, so ("t", "id", "") is
     * rejected; on success it runs the debug version check, which may throw, and records the
     * upper-cased name.
     */
    private boolean registerSource(String sourceType, String... args) {
        if (hasEmptyValue(args)) {
            return false;
        }
        boolean result = addSource(sourceType);
        if (result) {
            checkSdkVersion(sourceType);
            loadedSourceNames.add(sourceType.toUpperCase());
        }
        return result;
    }

    /**
     * 注册数据源
     *
     * @return 返回当前数据源是否安装有对应的 SDK，如果为 false，说明该数据源可能被忽略。
     */
    private boolean addSource(String sourceType) {
        // A NamedAdSource is stored even when no loader exists, so getSource still finds an entry,
        // but the false result keeps the name out of loadedSourceNames.
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
        AdSource adSource = source != null ? source : new NamedAdSource(sourceType);

        sourceMap.put(sourceType, adSource);
        return !(adSource instanceof NamedAdSource);
    }

    /**
     * Throws IllegalArgumentException for a type without a registered class; empty credentials
     * silently skip creation.
     */
    private void loadSourceClass(String sourceType, String... args) {
        Class<? extends AdSource> sourceClass = sourceClasses.get(sourceType);
        if (sourceClass == null) {
            throw new IllegalArgumentException(com.quavafen.callshow.StringDecoder.decode(""));
        }

        if (!hasEmptyValue(args)) {
            AdSource source = null;
            try {
                source = sourceClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (source != null) {
                sourceMap.put(source.getSourceType(), source);

                loadedSourceNames.add(sourceType.toUpperCase());
            }
        }
    }

    /**
     * A null or empty array counts as complete; ("a", null) returns true because TextUtils.isEmpty
     * treats null and "" alike.
     */
    private boolean hasEmptyValue(String... args) {
        if (args == null || args.length == 0) {
            return false;
        }
        for (String value : args) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Double-checked creation under the class lock; params passed after the first call are
     * ignored.
     */
    public static AdSourceManager getOrCreate(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * In release builds it always returns true. In debug builds it throws when the installed
     * version code is below the target, e.g. 100 against a target of 120. Without a registered
     * target, versionCode stays 0, so any non-negative installed code passes.
     */
    private boolean checkSdkVersion(String sourceType) {
        if (!AdSdk.isDebug()) {
            return true;
        }
        AdVersionRegistry.VersionInfo info = AdVersionRegistry.loadVersionInfo(sourceType);

        int versionCode = 0;
        String versionName = null;
        AdVersion adVersion = AdVersionRegistry.adVersions.get(sourceType);
        if (adVersion != null) {
            versionCode = adVersion.getTargetCode();
            versionName = adVersion.getTargetName();
        }

        if (info != null && info.getVersionCode() < versionCode) {
            throw new RuntimeException(com.quavafen.callshow.StringDecoder.decode("") + sourceType + com.quavafen.callshow.StringDecoder.decode("")
                    + versionName);
        }
        return true;
    }

    //=======================下面逻辑都是关于数据源的初始化逻辑处理
    public AdSource getSource(String sourceType) {
        return sourceMap.get(sourceType);
    }

    public void registerConfiguredSources() {
        // Credentials are gathered in appId, appKey, appSecret order with empty fields dropped, so
        // hasEmptyValue never rejects them; a config with all three fields empty passes zero
        // arguments and still registers.
        Map<String, AdSourceIDConfig> snapshot = AdSourceConfigCache.getInstance().getAllConfigs();
        for (String sourceType : snapshot.keySet()) {
            AdSourceIDConfig config = snapshot.get(sourceType);
            if (!loadedSourceNames.contains(sourceType) && config != null) {
                List<String> paramsList = new ArrayList<>();
                if (!TextUtils.isEmpty(config.appId)) {
                    paramsList.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    paramsList.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    paramsList.add(config.appSecret);
                }
                String[] params = paramsList.toArray(new String[0]);

                // 如果是Class中存在的广告源
                if (sourceClasses.containsKey(sourceType)) {
                    loadSourceClass(config.platform, params);
                } else {
                    // 如果Class中不存在的广告源
                    registerSource(config.platform, params);
                }
            } else {
                // Reached for configs that are null or whose type is already loaded.
                AdStringUtils.log("", "", "");
            }
        }
    }

    /**
     * The isReady check is repeated inside the per-type lock so that two concurrent callers do not
     * both initialize the same source.
     */
    public void initSources() {
        if (initialized) {
            return;
        }
        for (String type : sourceKeys) {
            AdSource source = getSource(type);
            if (source == null || source.isReady()) {
                continue;
            }
            synchronized (type) {
                if (!source.isReady()) {
                    source.init(AdSdk.getAppContext(), AdSdk.getSceneAdParams());
                }
            }
        }
        // Set even when some types had no source, so those are not retried.
        initialized = true;
    }
}
