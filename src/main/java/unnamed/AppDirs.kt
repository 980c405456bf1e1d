package unnamed

import java.io.File

/** The app's storage root (its external files dir, set at start-up) and creating the folders of a file path. */
object AppDirs {
    @JvmStatic
    var externalFilesDir: File? = null

    /** Absolute path of the storage root, or null before start-up set it. */
    @JvmStatic
    val dir: String?
        get() = externalFilesDir?.absolutePath

    @JvmStatic
    fun getRootPath(): String = dir ?: ""

    @JvmStatic
    fun getBaseDir(): String = getRootPath()

    /** Creates the missing parent folders of [filePath]. */
    @JvmStatic
    fun prepare(filePath: String?) {
        if (filePath != null) File(filePath).parentFile?.mkdirs()
    }

    @JvmStatic
    fun preparePath(filePath: String?) = prepare(filePath)

    @JvmStatic
    fun createDirs(filePath: String?) = prepare(filePath)
}
