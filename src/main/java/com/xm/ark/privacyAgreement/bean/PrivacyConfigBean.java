package com.xm.ark.privacyAgreement.bean;

/** The privacy text of one app category (parsed from the bundled JSON). */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
