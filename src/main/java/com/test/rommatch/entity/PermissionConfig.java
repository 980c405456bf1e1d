package com.test.rommatch.entity;

import java.util.List;

/** The ROM-matched permission config file (read by Gson). */
public class PermissionConfig {
    private List<MatchItem> match_items;

    public List<MatchItem> getMatch_items() {
        return match_items;
    }
}
