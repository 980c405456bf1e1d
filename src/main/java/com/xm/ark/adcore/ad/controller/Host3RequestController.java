/*
 * Network controller whose requests go to the Host3 address: getNewUrl joins
 * NetSeverUtils.getHost3(), this class's decoded function name and the caller's source URL through
 * NetSeverUtils.getUrl.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 使用 Host3 地址发起请求
 */
public class Host3RequestController extends BaseNetController {

    protected Host3RequestController(Context context) {
        super(context);
    }
 @Override
    protected String getFunName() {
        String uRLKey = StringDecoder.decode("");
  if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
return uRLKey;
    }

    @Override
    protected String getNewUrl(String sourceUrl) {
        // getFunName is called on every build, so a subclass that overrides it changes the value
        // passed here.
        String advertReq = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), sourceUrl);
  if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");
}

        return advertReq;
    }

}
