package com.rn.io.utils;

import java.util.Calendar;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.MmkvStore;

/**
 * 通用的日统计
 * 用途:
 *  1.保存某个key最后一次置入的日期(一年中的第几天)
 */
public class DailyStatsReporter {
    public static final int DEFAULT_VALUE = 0;

    private static final String statKey = StringDecoder.decode("");

    /**
     * 存储当前的日信息
     */
    public static void reportDayOfYear() {
        MmkvStore.putInteger(statKey, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

}
