package unnamed;

import com.quavafen.callshow.StringDecoder;

/** Paths of the app's server API. */
public final class ApiConfig {
    private ApiConfig() {
    }

    /** Path of the wallpaper categories. */
    public static String wallpaperCategoryPath() {
        return StringDecoder.decode("");
    }
}
