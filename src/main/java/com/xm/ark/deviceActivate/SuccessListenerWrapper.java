package com.xm.ark.deviceActivate;

/** Receives the attribution result (the prejudge answer). */
public interface SuccessListenerWrapper {
    void onResult(PrejudgeNatureBean bean);
}
