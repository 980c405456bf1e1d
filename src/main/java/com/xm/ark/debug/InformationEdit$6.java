package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class InformationEdit$6 implements DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        final String s = "" + ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode();
        long l1 = 67108864;
        long l =  System.currentTimeMillis();
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    @Override
    public String editDialogTitleShow() {
        final String decode = StringDecoder.decode("");
        long l1 = 67108864;
        long l =  System.currentTimeMillis();
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }

    @Override
    public boolean onChangeValue(Context context, String s) {
                try {
                    Integer.parseInt(s);
                    if (TextUtils.isEmpty(s)) {
                        int i = 0;
        for (i = 0; i < 10; i ++);
                        return false;
                    }
                    PropertyStore.getInstance().put(StringDecoder.decode(""), s);
                    ToastUtils.showShort(StringDecoder.decode(""));
                    long l =  System.currentTimeMillis();
                    long l1 = 67108864;
                    if (l1 > l) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                int i = 0;
        for (i = 0; i < 10; i ++);
        return false;
    }

    @Override
    public String rightButtonShow() {
        final String decode = StringDecoder.decode("");
        long l = System.currentTimeMillis();
        int k = Build.VERSION.SDK_INT;
        if (l < k) {
            System.out.println("i am a java");
        }
        return decode;
    }

    @Override
    public String showTitle() {
        final String decode = StringDecoder.decode("");
        long l1 = 67108864;
        long l =  System.currentTimeMillis();
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }
}
