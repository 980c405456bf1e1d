package unnamed

import com.quavafen.callmodule.data.model.ThemeData

/** The theme being set and where its files go (see [StoragePaths]). */
object CallShowHelper {
    @JvmStatic
    fun getCurrentTheme(): ThemeData? = StoragePaths.getCurrentTheme()

    @JvmStatic
    fun setCurrentTheme(theme: ThemeData?) = StoragePaths.setCurrentTheme(theme)

    @JvmStatic
    fun getStoragePath(): String = StoragePaths.getStoragePath()

    @JvmStatic
    fun getTempPath(id: String): String = StoragePaths.getTempPath(id)

    @JvmStatic
    fun buildFilePath(id: String): String = StoragePaths.buildFilePath(id)

    /** The wallpaper video of the theme called [title], kept with the app's stored files. */
    @JvmStatic
    fun getWallpaperPath(title: String): String = StoragePaths.getStorageFilePath(title)
}
