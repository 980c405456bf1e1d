/*
 * A Runnable that reads a JSON array of PrivacyConfigBean entries from an asset file. It finds the
 * first entry whose categoryIn equals the category given at construction. It formats that entry's
 * categoryOut and content into one string and writes it to an AdSwitch key-value store. Nothing is
 * written when the asset yields null or no entry matches.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import java.util.List;

import unnamed.AdSwitch;

public final class PrivacyConfigWriter implements Runnable {
    public final String category;

    public PrivacyConfigWriter(String category) {
        this.category = category;
    }

    @Override
    public void run() {
        String category = this.category;

        String jsonString = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        // A null read ends the run without touching the store.
        if (jsonString == null) {
            return;
        }

        try {
            // Malformed JSON or any other exception in this block is only printed, so the stored
            // value stays as it was.
            List<PrivacyConfigBean> list = JSON.parseArray(jsonString, PrivacyConfigBean.class);
            for (PrivacyConfigBean bean : list) {
                // Null beans are skipped. A null category makes equals throw, which the catch
                // below absorbs.
                if (bean != null && category.equals(bean.categoryIn)) {
                    // 找到第一个匹配的分类后缓存隐私配置
                    String privacyConfig = String.format(StringDecoder.decode(""), bean.categoryOut, bean.content);
                    AdSwitch.getStore(StringDecoder.decode("")).encode(StringDecoder.decode(""), privacyConfig);
                    // Stopping here means later entries with the same categoryIn never overwrite
                    // the first match.
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
