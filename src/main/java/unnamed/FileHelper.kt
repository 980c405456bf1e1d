package unnamed

/** File-path helpers of the call-show setting. */
object FileHelper {
    /** Creates the missing folders of [filePath]. */
    @JvmStatic
    fun prepareFile(filePath: String?) = AppDirs.prepare(filePath)
}
