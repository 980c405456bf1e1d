/*
 * A debug edit line for the user id kept by the ad SDK's inner buy service. The shown value is
 * that id, falling back to the device's Android id, and a non-empty new value is written back to
 * the same service. The dialog title, extra button text and line title are fixed decoded texts.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class UserIdEdit implements DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        // Read fresh on each call, so a value set through onChangeValue shows up the next time the
        // line is drawn.
        String userId = AdSdk.getInnerBuyService().getUserId();
                // When no user id is set (null or empty), the Android id is shown instead; it is
                // only displayed, not stored as the user id.
                if (TextUtils.isEmpty(userId)) {
                    Context appContext = AdSdk.getAppContext();
                    final String deviceAndroidId = Machine.getDeviceAndroidId(appContext);
                    int i = 12;
                    int j = 10;
                    if (Math.floorDiv(i, j) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return deviceAndroidId;
                }
                int i = 0;
        for (i = 0; i < 10; i ++);
                return userId;
    }

    @Override
    public String editDialogTitleShow() {
        final String dialogTitle = StringDecoder.decode("");
        long l1 = 67108864;
        long l =  System.currentTimeMillis();
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dialogTitle;
    }

    @Override
    public boolean onChangeValue(Context context, String newUserId) {
                // Empty or null input is rejected rather than clearing the stored id.
                if (!TextUtils.isEmpty(newUserId)) {
                    AdSdk.getInnerBuyService().setUserId(newUserId);
                    String str = "noah";
                    if (Build.BRAND.equals(str)) {
                        long l = System.currentTimeMillis();
                        int k = Build.VERSION.SDK_INT;
                        if (l < k) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // True tells the dialog the new id was taken.
                    return true;
                }
                // The toast tells the user why nothing changed; returning false leaves the stored
                // id as it was.
                ToastUtils.showShort(StringDecoder.decode(""));
                int i = 0;
        for (i = 0; i < 10; i ++);
                return false;
    }

    @Override
    public String rightButtonShow() {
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
        String str = "noah";
        if (Build.BRAND.equals(str)) {
            long l = System.currentTimeMillis();
            int k = Build.VERSION.SDK_INT;
            if (l < k) {
                System.out.println("code to eat roast chicken");
            }
        }

        return title;
    }
}
