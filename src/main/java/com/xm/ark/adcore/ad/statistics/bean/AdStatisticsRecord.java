/*
 * A mutable per-ad statistics record. Lombok @Data generates getters, setters, equals and
 * hashCode; it skips toString because this class writes its own.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.quavafen.callshow.StringDecoder;

import lombok.Data;

@Data
public class AdStatisticsRecord {

    private long startTime;
    private long timestamp;
    private int errorCode;
    private int count;
    private String pageId;
    private StatisticsAdBean adBean;

    /**
     * Volatile, so a value written on one thread is seen by readers on other threads; the other
     * fields have no such guarantee.
     */
    private volatile boolean loaded;
    private boolean enabled;
    private boolean closed;
    private int size;
    private int autoConfigWtfCount;
    private boolean pendingGroupReport;

    @Override
    public String toString() {
        // Prints ten fields and leaves out autoConfigWtfCount and pendingGroupReport.
        return StringDecoder.decode("") + startTime + StringDecoder.decode("") + timestamp
                + StringDecoder.decode("") + errorCode
                + StringDecoder.decode("") + count
                + StringDecoder.decode("") + pageId
                + StringDecoder.decode("") + adBean
                + StringDecoder.decode("") + loaded
                + StringDecoder.decode("") + enabled
                + StringDecoder.decode("") + closed
                + StringDecoder.decode("") + size + StringDecoder.decode("");
    }
}
