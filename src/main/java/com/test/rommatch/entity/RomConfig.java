package com.test.rommatch.entity;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Set-up of the permission repair module: the app's permission list and request settings,
 * and the device's ROM (read from {@link RomUtils}).
 */
public class RomConfig {
    private final boolean debug;
    private final boolean autoMode;
    private final String channel;
    private final String configValue;
    private final String oaid;
    private final int sourceType;
    private final Map<Integer, AutoPermission> permissions;

    private RomConfig(Builder builder) {
        debug = builder.debug;
        autoMode = builder.autoMode;
        channel = builder.channel;
        configValue = builder.configValue;
        oaid = builder.oaid;
        sourceType = builder.sourceType;
        permissions = builder.permissions;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        return permissions;
    }

    /** The ROM's name, e.g. its brand's system name. */
    public String getRomName() {
        return RomUtils.getRomInfo().getName();
    }

    /** The ROM type: its name in lower case. */
    public String getRomType() {
        String name = getRomName();
        return name == null ? "" : name.toLowerCase();
    }

    public String getRomVersion() {
        return RomUtils.getRomInfo().getVersion();
    }

    public String getVendor() {
        return Build.MANUFACTURER;
    }

    /** Whether permissions are switched on automatically (accessibility helper) where possible. */
    public boolean isAutoGrantEnabled() {
        return autoMode;
    }

    /** Whether there is anything to repair on this device. */
    public boolean isSupported() {
        return !permissions.isEmpty();
    }

    public static class Builder {
        private boolean debug;
        private boolean autoMode;
        private String channel = "";
        private String configValue = "";
        private String oaid = "";
        private int sourceType;
        private Map<Integer, AutoPermission> permissions = new HashMap<>();

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAutoMode(boolean autoMode) {
            this.autoMode = autoMode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setConfigValue(String configValue) {
            this.configValue = configValue;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            this.permissions = permissions;
            return this;
        }

        public RomConfig build() {
            return new RomConfig(this);
        }
    }
}
