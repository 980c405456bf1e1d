/*
 * Builds paths for themes, videos, images and caches, under the AppDirs root or under external
 * storage. It also holds shared in-memory theme state: a theme list and the current theme. Getters
 * that go through ensureCacheDir or getBaseDir, and the picture, external and temp builders, also
 * create directories as they run. The other builders only join strings. Several public getters are
 * aliases: the video and image getters forward to the storage, cache and temp builders.
 */
package unnamed

import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

object StoragePaths {
    private var themeFolder = StringDecoder.decode("")
    private var cacheKey = StringDecoder.decode("")
    /**
     * getThemeList hands out this live list, so every caller shares one list. Copy-on-write lets
     * one thread iterate while another adds.
     */
    private var themeList = CopyOnWriteArrayList<ThemeData>()
    /**
     * This is null until a theme is set. setCurrentTheme and saveCurrentTheme write it, and
     * getCurrentTheme and getCurrentCallShowTheme both read it.
     */
    private var currentTheme: ThemeData? = null
    private var recommendType = StringDecoder.decode("")
    /**
     * getDecimalFormat returns this single shared instance. HALF_UP makes ties round away from
     * zero instead of to the even neighbour.
     */
    private val decimalFormat = DecimalFormat(StringDecoder.decode("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    @JvmStatic
    fun getCacheRootPath(): String {
        // Going through ensureCacheDir creates the parent directory, but the returned path itself
        // is not created.
        val cacheRoot = ensureCacheDir() + File.separator + StringDecoder.decode("")
        return cacheRoot
    }

    @JvmStatic
    fun getStoragePath(): String {
        // Only builds the string: no directory is created here.
        val basePath = AppDirs.getRootPath() + File.separator + StringDecoder.decode("")
        return basePath
    }

    @JvmStatic
    fun getStorageFilePath(fileName: String): String {
        val filePath = AppDirs.getRootPath() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
        return filePath
    }

    @JvmStatic
    fun getDownloadPath(fileName: String): String {
        // ensureCacheDir runs first, so the download's folder exists before a file is written to
        // this path.
        val filePath = ensureCacheDir() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
        return filePath
    }

    fun buildFilePath(fileName: String): String {
        val filePath = AppDirs.getRootPath() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
        return filePath
    }

    fun createExternalPath(fileName: String): String {
        val baseRoot = Environment.getExternalStorageDirectory().toString() + File.separator + StringDecoder.decode("")
        var folder = File(baseRoot)
        // mkdir creates only the last level of a path, so each level is checked and created in
        // turn. Its result is unchecked, so the path is returned even if creation failed.
        if (!folder.exists()) {
            folder.mkdir()
        }
        val targetFolder = StringHelper.appendAndToString("", StringBuilder().append(baseRoot).append(File.separator))
        folder = File(targetFolder)
        if (!folder.exists()) {
            folder.mkdir()
        }
        val fullPath = StringHelper.appendAndToString("", StringBuilder().append(targetFolder).append(File.separator).append(fileName))
        return fullPath
    }

    fun getPicturePath(fileName: String): String {
        // mkdirs creates every missing parent of the pictures folder.
        val picturesDir = File(PathUtils.getExternalPicturesPath() + File.separator + StringDecoder.decode(""))
        picturesDir.mkdirs()
        val fullPath = picturesDir.absolutePath + File.separator + fileName + StringDecoder.decode("")
        return fullPath
    }

    fun getDecimalFormat(): DecimalFormat = decimalFormat

    fun ensureCacheDir(): String {
        val storagePath = AppDirs.getRootPath() + File.separator + StringDecoder.decode("")
        val storageDir = File(storagePath)
        // mkdirs does nothing and returns false when the folder already exists. The path is
        // returned in either case.
        storageDir.mkdirs()
        return storagePath
    }

    fun getThemeFolder(): String = themeFolder

    fun getThemePath(themeId: String): String {
        // getBaseDir creates the base folder, but not the theme's own path.
        val themeDir = getBaseDir() + File.separator + StringDecoder.decode("") + themeId + StringDecoder.decode("")
        return themeDir
    }

    fun getThemeList(): CopyOnWriteArrayList<ThemeData> = themeList

    fun setCurrentTheme(theme: ThemeData?) {
        currentTheme = theme
    }

    fun getTempPath(fileName: String): String {
        val tempDir = Environment.getExternalStorageDirectory().toString() +
            File.separator + StringDecoder.decode("") +
            File.separator + StringDecoder.decode("")
        var folder = File(tempDir)
        // Both levels below external storage are created at once, and only when they are missing.
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val fullPath = StringHelper.appendAndToString("", StringBuilder().append(tempDir).append(File.separator).append(fileName))
        return fullPath
    }

    fun getCurrentTheme(): ThemeData? = currentTheme

    fun getBaseDir(): String {
        val baseDir = AppDirs.getRootPath() + File.separator + StringDecoder.decode("")
        val baseFolder = File(baseDir)
        baseFolder.mkdirs()
        return baseDir
    }

    fun cacheThemePath(themeId: String): String {
        val themePath = getBaseDir() + File.separator + themeId + StringDecoder.decode("")
        // The path is stored under cacheKey so that it can be read later. Each call overwrites the
        // path stored by the one before.
        KeyValueStore.putString(cacheKey, themePath)
        return themePath
    }

    fun getInternalPicturePath(fileName: String): String {
        val targetDir = File(AppDirs.getRootPath() + File.separator + StringDecoder.decode(""))
        targetDir.mkdirs()
        val fullPath = targetDir.absolutePath + File.separator + fileName + StringDecoder.decode("")
        return fullPath
    }

    /** The page type of the recommend list (compared with a detail page's type). */
    fun getRecommendType(): String = recommendType

    fun getCurrentCallShowTheme(): ThemeData? = currentTheme

    fun saveCurrentTheme(theme: ThemeData?) = setCurrentTheme(theme)

    /** Where the video of a theme is downloaded to (as for contacts' themes). */
    @JvmStatic
    fun getVideoPath(name: String): String = buildFilePath(name)

    /** Where the video of the theme being set is downloaded to before it is copied. */
    fun getVideoSavePath(themeId: String): String = getTempPath(themeId)

    /** The video of the theme set for all calls: copied to the cache root after its download. */
    @JvmStatic
    fun getCurrentVideoPath(): String = getCacheRootPath()

    /** The image of the theme set for all calls: downloaded to the storage path. */
    @JvmStatic
    fun getCurrentImagePath(): String = getStoragePath()

    /** The image of a theme set for one contact. */
    @JvmStatic
    fun getImagePath(themeId: String): String = getStorageFilePath(themeId)

    /**
     * Returns true if the directory already exists or is created now. It returns false if a plain
     * file occupies the path or mkdirs fails, and an existing directory returns true without
     * calling mkdirs.
     */
    fun ensureDir(path: String): Boolean = File(path).let { it.isDirectory || it.mkdirs() }
}
