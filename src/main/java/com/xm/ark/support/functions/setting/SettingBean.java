package com.xm.ark.support.functions.setting;

import java.io.Serializable;

/** What the settings page is opened with. */
public class SettingBean implements Serializable {
}
