/*
 * Gives every ad loader of one source type the same target position ID and random sequence ID. The
 * first matching loader passed to tagLoader fixes the position ID. tagLoader and tagChain then
 * copy it to each matching loader, and tagChain does so by walking the parent group's linked list
 * from its head. If tagChain runs before any tagLoader match, it copies a null ID.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.SceneUtil;

import unnamed.AdStringUtils;

/**
 * 用于为广告链添加序列标记和tag。
 *
 */
public class SeqTagger {
    /**
     * 若是CSJ广告，则在请求广告时，统一使用第一个配置的广告位请求和展示。
     */
    private String cachedPositionId = null;

    /**
     * Drawn once for each tagger, so every loader it tags gets the same number.
     */
    private int randomSeqId = SceneUtil.newRandomIdInt();

    public SeqTagger(String loaderPosId) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 为单个广告层添加针对于csj的序列id。
     */
    protected void tagLoader(AdLoader adLoader) {
        if (StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
            // Only the first match sets the ID; later matches reuse it even if their own position
            // ID differs.
            if (cachedPositionId == null) {
                cachedPositionId = adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            adLoader.targetCSJPrimeId = cachedPositionId;
            adLoader.randomCsjSeqId = randomSeqId;

        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 为整条广告链中的csj广告层统一序列tag。
     */
    protected void tagChain(AdLoaderStratifyGroup parentGroup, String source) {
        AdStringUtils.log("",
                "",
                "");
        AdLoader adLoader = null;
        if (parentGroup != null) {
            adLoader = parentGroup.headLoader;
        }

        while (adLoader != null) {
            // A loader with no source gets a null type and is left untagged.
            String sourceType = adLoader.getSource() == null ? null : adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                // 统一参数
                adLoader.targetCSJPrimeId = cachedPositionId;
                adLoader.randomCsjSeqId = randomSeqId;
            }

            // The walk ends when the next loader is null; a null parent group skips it entirely.
            adLoader = adLoader.getNextLoader();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
