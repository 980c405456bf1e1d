/*
 * A copyable debug item showing the signed-in WeChat user's current IP and city, read from the
 * user service each time the value is asked for.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;

class CurrentIpCityCopy implements DebugModelItemCopy.ISettingCopy {
    @Override
    public String defaultValue() {
        // ModuleService.getService supplies the IUserService; the user info is fetched anew on
        // every call, so the item reflects the latest stored login.
        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
                // Without stored user info a decoded notice is returned instead of the IP and
                // city.
                if (wxUserInfo == null) {
                    final String noUserInfo = StringDecoder.decode("");
                    int i = 12;
                    int j = 10;
                    if (Math.floorDiv(i, j) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return noUserInfo;
                }
                int i = 0;
        for (i = 0; i < 10; i ++);
                // IP and city are joined by a newline so they show on two lines; a null part
                // appears as "null" through string concatenation.
                return wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
    }

    @Override
    public String showTitle() {
        final String title = StringDecoder.decode("");
        int i = 0;
        for (i = 0; i < 10; i ++);
                return title;
    }
}
