/*
 * Reads the enabled log switch names from a named SPUtils preferences store and turns them into
 * LogConfigE constants. On first use, when nothing is stored, it seeds and saves three default
 * switches.
 */
package com.xm.ark.debug;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日志配置加载器
 */
public class LogConfigLoader {

    private static final String prefsName = StringDecoder.decode("");
    private static final String enabledKey = StringDecoder.decode("");

    /**
     * 用于从SPUtils获取选择的日志开关配置项
     * @return 日志开关配置列表
     */
    public static LogConfigE[] loadEnabledConfigs() {
        Set<String> sets = SPUtils.getInstance(prefsName).getStringSet(enabledKey, null);

        if (sets == null) {
            // 默认打开的日志总开关
            sets = new HashSet<>();
            sets.add(LogConfigE.USER_TAG.name());
            sets.add(LogConfigE.AD_LOAD.name());
            sets.add(LogConfigE.AD_SOURCE.name());

            // Writing the defaults back means later calls read the same set instead of reseeding.
            // The true argument makes SPUtils commit the change synchronously.
            SPUtils.getInstance(prefsName).put(enabledKey, sets, true);
        }


        List<LogConfigE> enabledConfigs = new ArrayList<>();
        for (String name : sets) {
            LogConfigE found = null;
            try {
                // A stored name with no matching constant throws here, for example after a
                // constant is renamed. Such names are skipped rather than failing the whole load.
                found = LogConfigE.valueOf(name);
            } catch (IllegalArgumentException e) {

            }

            if (found != null) {
                enabledConfigs.add(found);
            }
        }

        // The result has no fixed order, because the names are iterated from a Set.
        return enabledConfigs.toArray(new LogConfigE[0]);
    }
}
