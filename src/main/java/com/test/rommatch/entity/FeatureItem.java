package com.test.rommatch.entity;

/** One device condition of a match item in the permission config (read by Gson). */
public class FeatureItem {
    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
