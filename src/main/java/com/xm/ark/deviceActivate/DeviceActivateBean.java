package com.xm.ark.deviceActivate;

import java.util.List;

/** The server's answer to the device activation: the attribution plus account-cancel state and notices. */
public class DeviceActivateBean extends PrejudgeNatureBean {
    public int status;
    public Long applyCancelTime;
    public List<String> customizeCodeList;
    public boolean isCanCancel;
    public boolean isCancelAccount;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public String winningIdea;
    public SecondaryAttribution secondaryAttribution;

    /** A second attribution of the user, at the given time. */
    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
