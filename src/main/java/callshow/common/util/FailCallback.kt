/*
 * Forwards to CallShowFileUtil.copyFile, adding only a null check on the first target.
 */
package callshow.common.util

/** File copies of the download flows; see [CallShowFileUtil.copyFile]. */
object FailCallback {

    @JvmStatic
    fun copyFile(source: String, target: String, secondTarget: String): Boolean =
        CallShowFileUtil.copyFile(source, target, secondTarget)

    /**
     * A null target returns false without copying anything, even when secondTarget is set.
     */
    @JvmStatic
    fun copyFiles(source: String, target: String?, secondTarget: String): Boolean =
        target != null && CallShowFileUtil.copyFile(source, target, secondTarget)
}
