package unnamed;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

import java.util.Arrays;
import java.util.List;

/** The names this device goes by (brand, maker, model, ROM), to match against the guide's device lists. */
public final class RomWhitelist {

    private RomWhitelist() {
    }

    public static List<String> getModels() {
        return Arrays.asList(Build.BRAND, Build.MANUFACTURER, Build.MODEL, RomUtils.getRomInfo().getName());
    }
}
