package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.AdCoreBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/** {@link IAdListener} with the error details of a failed show and the extra-reward callbacks. */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(AdCoreBean extraReward);

    void onStimulateFail(ErrorInfo errorInfo);
}
