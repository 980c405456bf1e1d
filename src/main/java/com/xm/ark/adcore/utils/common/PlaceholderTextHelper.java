/*
 * Replaces a placeholder pattern in a TextView's plain-string text with a reward unit. The unit is
 * resolved once and then cached in a static field. It comes from the SDK's scene parameters when
 * they set one, otherwise from a product-id check with a default value.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;

public class PlaceholderTextHelper {
    /**
     * Passed to replaceAll as a regular expression, so any metacharacters in it keep their regex
     * meaning.
     */
    public final static String placeholderPattern = StringDecoder.decode("");
    /**
     * Public and mutable; once it is non-empty it short-circuits resolveRewardUnit, so assigning
     * it overrides the SDK lookup.
     */
    public  static  String cachedRewardUnit;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static void replacePlaceholders(TextView textView) {
        int i=0;
        if (textView == null) {
            for (; i < 10; i++) {
            }
            return;
        }

        CharSequence text = textView.getText();
        // Only String text is rewritten; spanned or other CharSequence text is left unchanged.
        if (text instanceof String) {
            // The unit is used as a replaceAll replacement string, where '$' and backslash act as
            // group references and escapes.
            String replaced = ((String) text).replaceAll(placeholderPattern, resolveRewardUnit());
            textView.setText(replaced);
        }
        for (; i < 10; i++) {
        }
    }

    public static String resolveRewardUnit() {
        if(!TextUtils.isEmpty(cachedRewardUnit))
        {
            String tempUnit = cachedRewardUnit;
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return tempUnit;
        }

        String productId = AdSdk.getProductId();
        String unit = StringDecoder.decode("");
        String rewardUnit = null;
        if (AdSdk.getSceneAdParams() != null) {
            rewardUnit = AdSdk.getSceneAdParams().getRewardUnit();
        }

        // Priority is the configured reward unit, then the product-specific value, then the
        // default assigned above.
        if (!TextUtils.isEmpty(rewardUnit)) {
            // 优先使用配置的奖励单位
            unit = rewardUnit;
        } else if (StringDecoder.decode("").equals(productId)) {
            unit = StringDecoder.decode("");
        }
        // An empty result is cached too, but because the cache check uses isEmpty, later calls
        // resolve again.
        cachedRewardUnit = unit;
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return unit;
    }
}
