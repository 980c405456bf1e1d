/*
 * A debug edit item around the product id: the field starts with AdSdk.encodeValue of the current
 * product id, and submitted text is passed through the same encoder and shown in a toast. Nothing
 * submitted is stored here, so a change only displays the encoded form.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class ApiKeyEncodeEdit implements DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        // The value shown is the encoded id, not the raw one, so it has the same form as what
        // onChangeValue displays for an input.
        final String encodedProductId = AdSdk.encodeValue(AdSdk.getProductId());
        int i = 12;
        int j = 10;
        if (Math.floorDiv(i, j) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encodedProductId;
    }

    @Override
    public String editDialogTitleShow() {
        final String dialogTitle = StringDecoder.decode("");
        int i = 12;
        int j = 10;
        if (Math.floorDiv(i, j) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return dialogTitle;
    }

    @Override
    public boolean onChangeValue(Context context, String newApiKey) {
                try {
                    // A NumberFormatException from the encoder is treated as bad input: an error
                    // toast follows and the method returns false; any other outcome returns true.
                    newApiKey = AdSdk.encodeValue(newApiKey);
                    // The toast shows a decoded prefix followed by the encoded value.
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
        // This label and the one from editDialogTitleShow are decoded strings used for the edit
        // dialog's button and title.
        final String buttonText = StringDecoder.decode("");
        long l1 = 67108864;
        long l =  System.currentTimeMillis();
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return buttonText;
    }

    @Override
    public String showTitle() {
        final String title = StringDecoder.decode("");
        int i = 0;
        for (i = 0; i < 10; i ++);
                return title;
    }
}
