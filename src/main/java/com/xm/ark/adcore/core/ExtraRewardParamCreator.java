package com.xm.ark.adcore.core;

import java.util.Map;

/** Makes the extra data sent with a reward callback from the ad's parameters. */
public interface ExtraRewardParamCreator {
    String createExtraParam(Map<String, String> params);
}
