/*
 * Holds the permission module's set-up, built through its Builder: a map of permissions by id, a
 * page style number and an auto-repair flag. ROM name, ROM version and vendor are not stored; each
 * getter reads them from the device on every call. The Builder setters return the builder so calls
 * can be chained, and build hands the builder to the private constructor, which copies the three
 * kept values once.
 */
package com.test.rommatch.entity;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Set-up of the permission module: the host's permissions by id, its page style (source type)
 * and whether repairs may run automatically. ROM name, version and vendor come from the device.
 */
public class RomConfig {
    private final Map<Integer, AutoPermission> permissionMap;
    private final int sourceType;
    private final boolean autoMode;

    private RomConfig(Builder builder) {
        // A null map becomes an empty HashMap, so getPermissionMap never returns null and
        // isSupported then gives false. A non-null map is kept by reference, so later changes to
        // it show through this config.
        this.permissionMap = builder.permissions != null ? builder.permissions : new HashMap<>();
        this.sourceType = builder.sourceType;
        this.autoMode = builder.autoMode;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        return permissionMap;
    }

    public String getRomName() {
        // Asked again on each call; nothing is cached here.
        return RomUtils.getRomInfo().getName();
    }

    public String getRomVersion() {
        return RomUtils.getRomInfo().getVersion();
    }

    public String getVendor() {
        return Build.MANUFACTURER;
    }

    /** The page style the host asked for (layout styleN). */
    public int getRomType() {
        return sourceType;
    }

    public boolean isAutoGrantEnabled() {
        return autoMode;
    }

    /** The host lists permissions for this ROM. */
    public boolean isSupported() {
        // True with at least one entry; a builder that never got setPermissions gives false.
        return !permissionMap.isEmpty();
    }

    public static class Builder {
        private Map<Integer, AutoPermission> permissions;
        private int sourceType;
        private boolean autoMode;
        private boolean debug;
        private String channel;
        private String configValue;
        private String oaid;

        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setAutoMode(boolean autoMode) {
            this.autoMode = autoMode;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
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

        public RomConfig build() {
            // The constructor reads the builder's fields at this moment, so setters called after
            // build don't change this config, apart from changes made to the map itself.
            return new RomConfig(this);
        }
    }
}
