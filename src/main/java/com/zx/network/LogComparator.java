package com.zx.network;

import java.util.Comparator;

/** Orders the stored log records for upload. */
public class LogComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
