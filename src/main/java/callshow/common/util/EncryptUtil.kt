package callshow.common.util

object EncryptUtil {

    /**
     * Writes the downloaded call-show video [source] byte for byte to the ringtone path [toPath]
     * and the call-show cache path [fromPath], which the call screen plays.
     */
    @JvmStatic
    fun binaryEncryption(source: String, toPath: String, fromPath: String): Boolean =
        CallShowFileUtil.copyFile(source, toPath, fromPath)
}
