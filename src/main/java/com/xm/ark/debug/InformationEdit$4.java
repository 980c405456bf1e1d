package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class InformationEdit$4 implements DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        final String encodeValue = AdSdk.encodeValue(AdSdk.getProductId());
        int i = 12;
        int j = 10;
        if (Math.floorDiv(i, j) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encodeValue;
    }

    @Override
    public String editDialogTitleShow() {
        final String decode = StringDecoder.decode("");
        int i = 12;
        int j = 10;
        if (Math.floorDiv(i, j) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decode;
    }

    @Override
    public boolean onChangeValue(Context context, String newApiKey) {
                try {
                    newApiKey = AdSdk.encodeValue(newApiKey);
                    ToastUtils.showShort(StringDecoder.decode("") +  newApiKey);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(""));
                    int i = 12;
                    int j = 10;
                    if (Math.floorDiv(i, j) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return false;
                }

                String str = "";
        if (Build.BRAND.equals(str)) {
            long l = System.currentTimeMillis();
            int k = Build.VERSION.SDK_INT;
            if (l < k) {
                System.out.println("code to eat roast chicken");
            }
        }

        return true;
    }

    @Override
    public String rightButtonShow() {
        final String decode = StringDecoder.decode("");
        long l1 = 67108864;
        long l =  System.currentTimeMillis();
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }

    @Override
    public String showTitle() {
        final String decode = StringDecoder.decode("");
        int i = 0;
        for (i = 0; i < 10; i ++);
                return decode;
    }
}
