package com.xm.ark.deviceActivate;

import unnamed.PrejudgeNatureCallback;

/** Handed to the app's own attribution controller with the prejudge answer it decides on. */
public class PrejudgeAttributionCallback implements PrejudgeNatureCallback.ResultListener2 {
    private final DeviceActivateConfig config;
    private final PrejudgeNatureBean bean;

    public PrejudgeAttributionCallback(DeviceActivateConfig config, PrejudgeNatureBean bean) {
        this.config = config;
        this.bean = bean;
    }
}
