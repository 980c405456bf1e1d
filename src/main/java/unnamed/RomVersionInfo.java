package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quavafen.callshow.StringDecoder;

/** Version of the ROM's security-center app, which tells the ROM generations apart. */
public final class RomVersionInfo {
    private final int versionCode;

    private RomVersionInfo(int versionCode) {
        this.versionCode = versionCode;
    }

    /** Reads the installed security-center app's version; 0 when it is missing. */
    public static RomVersionInfo from(Context context) {
        int code = 0;
        if (context != null) {
            try {
                code = context.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0).versionCode;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                code = 0;
            }
        }
        return new RomVersionInfo(code);
    }

    public int getVersionCode() {
        return versionCode;
    }
}
