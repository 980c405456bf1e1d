/*
 * Handles the response of a position config request for a HighEcpmPositionLoader. It picks the
 * first config item whose ad position type matches the one this callback was created with and
 * hands that item to the owner to load. Failures and null or empty responses start no loading.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

import unnamed.AdStringUtils;

class PositionConfigCallback implements ICommonRequestListener {

    final HighEcpmPositionLoader owner;
    final String adPositionType;

    PositionConfigCallback(HighEcpmPositionLoader owner, String adPositionType) {
        this.owner = owner;
        this.adPositionType = adPositionType;
    }

    @Override
    public void onFail(String error) {
        if (67108864L > AdStringUtils.decodeLong("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSuccess(Object response) {
        // A response that is not a List throws ClassCastException at this cast.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = (List) response;
        if (configItems == null || configItems.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            boolean found = false;
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configItems) {
                // Matching compares strings, so an item whose getAdPositionType() gives 3 matches
                // an adPositionType of "3". adPositionType must be non-null, and only the first
                // match is loaded because of the break.
                if (this.adPositionType.equals(String.valueOf(configItem.getAdPositionType()))) {
                    this.owner.loadHighEcpmItem(configItem);
                    found = true;
                    break;
                }
            }
            // When no item matches, AdStringUtils.report is called instead of loading anything.
            if (!found) {
                AdStringUtils.report("", "", "");
            }
            for (int i = 0; i < 10; i++) {
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
