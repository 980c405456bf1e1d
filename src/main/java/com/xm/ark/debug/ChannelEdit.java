/*
 * A debug edit item for the channel: it shows AdSdk.getChannelName and, on submit, checks that the
 * text is an integer, saves it to PropertyStore under a decoded key and shows a toast. Text that
 * is not an integer returns false and saves nothing.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class ChannelEdit implements DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        // The field starts with the SDK's current channel name as AdSdk reports it.
        final String channelName = AdSdk.getChannelName();
        int i = 0;
        for (i = 0; i < 10; i ++);
                return channelName;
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
    public boolean onChangeValue(Context context, String newChannel) {
                try {
                    // parseInt only validates: null, empty or non-numeric text throws, and so does
                    // a number beyond int range, so "12a" or "99999999999" go to the catch and
                    // return false while "12" goes on.
                    Integer.parseInt(newChannel);
                    if (TextUtils.isEmpty(newChannel)) {
                        long l1 = 67108864;
                        long l =  System.currentTimeMillis();
                        if (l1 > l) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }

                    // Input equal to one decoded value is stored as an empty string instead of the
                    // text itself.
                    if (StringDecoder.decode("").equals(newChannel)) {
                        newChannel = "";
                    }
                    // The channel is written through PropertyStore.getInstance() under a decoded
                    // key; the toast and a true return follow.
                    PropertyStore.getInstance().put(StringDecoder.decode(""), newChannel);
                    ToastUtils.showShort(StringDecoder.decode(""));
                    long l =  System.currentTimeMillis();
                    long l1 = 67108864;
                    if (l1 > l) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                } catch (NumberFormatException e) {
                    // A rejected channel only prints the stack trace and falls through to return
                    // false, leaving the stored channel as it was.
                    e.printStackTrace();
                }
        long l1 = 67108864;
        long l =  System.currentTimeMillis();
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public String rightButtonShow() {
        final String buttonText = StringDecoder.decode("");
        long l = System.currentTimeMillis();
        int k = Build.VERSION.SDK_INT;
        if (l < k) {
            System.out.println("i am a java");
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
