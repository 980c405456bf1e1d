/*
 * A plain holder for three device ids (cdid, device id, OAID). Each has its own getter and setter
 * with no checks, and a field stays null until it is set.
 */
package com.xm.ark.adcore.core;

/** The device ids the SDK reports: cdid, device id and OAID. */
public class MdidInfo {
    private String cdid;
    private String deviceid;
    private String oaid;

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
