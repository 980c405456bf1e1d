/*
 * Gives fastjson the full generic map type, so stored JSON parses into Integer-keyed BidRecordBean
 * values.
 */
package com.xm.ark.adcore.core.managers;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class BidRecordMapReference extends TypeReference<Map<Integer, BidRecordManager.BidRecordBean>> {

    BidRecordMapReference(BidRecordManager bidRecordManager) {
    }
}
