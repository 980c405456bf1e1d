package unnamed;

import com.blankj.utilcode.util.RomUtils;

/** The ROM the device runs, read from the system properties. */
public final class RomInfo {

    private RomInfo() {
    }

    /** Version name of the ROM (e.g. its EMUI / HarmonyOS version), "" when unknown. */
    public static String getVersionName() {
        String version = RomUtils.getRomInfo().getVersion();
        return version == null ? "" : version;
    }
}
