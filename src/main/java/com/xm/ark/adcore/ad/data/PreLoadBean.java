/*
 * Carries fastjson-mapped preload settings: a queue size read from the JSON key count and a list
 * of entries, each pairing a positionId with a mixPositionId.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

import unnamed.AdStringUtils;

/**
 * Description :预加载配置
 */
public class PreLoadBean {
    @JSONField(name = "count")
    public int adLoadQueueSize;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    public static class  AdConfigBean{
        @JSONField(name = "positionId")
        public String adPosId;

        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        /**
         * Builds its text through AdStringUtils.buildString, passing a builder that already holds
         * adPosId, then vAdPosId with quote and closing-brace characters.
         */
        @Override
        public String toString() {
            return AdStringUtils.buildString(new StringBuilder()
                    .append(StringDecoder.decode("")).append(adPosId)
                    .append('\'').append(StringDecoder.decode("")), vAdPosId, '\'',
                    '}');
        }
    }
}
