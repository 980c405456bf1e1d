package com.xm.ark.adcore.ad.statistics.bean;

/** Base of the statistics records that are reported as JSON. */
public abstract class BaseStatsBean {
}
