package com.xm.ark.deviceActivate;

import java.util.List;

/** Package names of apps whose presence marks a suspicious device (normal, test and store lists). */
public class BlackPkgBean {
    public List<String> pkgNames;
    public List<String> pkgNamesTest;
    public List<String> pkgNamesStore;
}
