package unnamed;

import com.test.rommatch.util.VersionUtils;

/** Whether the ROM is of the newer generation whose settings pages the plain guide overlay fits. */
public final class RomVersionChecker {

    /** First major ROM version with the new settings layout. */
    private static final int NEW_MAJOR_VERSION = 3;

    private RomVersionChecker() {
    }

    public static boolean isNewVersion() {
        return VersionUtils.getRomVersion(null) >= NEW_MAJOR_VERSION;
    }
}
