package callshow.common.util

import java.io.File

object CallShowFileUtil {

    /**
     * Copies the file [source] to [target] and, when not empty, also to [secondTarget]
     * (e.g. the ringtone file and the call-show video). Returns whether every copy succeeded.
     */
    @JvmStatic
    fun copyFile(source: String, target: String, secondTarget: String): Boolean {
        val from = File(source)
        if (!from.isFile) return false
        return listOf(target, secondTarget).filter { it.isNotEmpty() }.all { path ->
            try {
                val to = File(path)
                if (to.absolutePath != from.absolutePath) {
                    to.parentFile?.mkdirs()
                    from.copyTo(to, overwrite = true)
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
