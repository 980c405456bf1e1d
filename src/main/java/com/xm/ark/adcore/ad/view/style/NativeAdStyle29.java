package com.xm.ark.adcore.ad.view.style;

/** A native ad render that also shows the compliance details of the app the ad downloads. */
public interface NativeAdStyle29 extends INativeAdRender {
    void setAdAppVersionName(String versionName);

    void setAdAppAuthorName(String authorName);

    void setAdAppPrivacyAgreement(String privacyAgreementUrl);

    void setAdAppPermissions(String permissionsUrl);
}
