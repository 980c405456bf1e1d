package callshow.common.function.permission.notification

import android.os.Environment
import com.quavafen.callshow.StringDecoder
import java.io.File

object PermissionFiles {

    /** The folder on shared storage where the downloaded ROM permission config is kept. */
    @JvmStatic
    fun getDirectory(): File = File(Environment.getExternalStorageDirectory(), StringDecoder.decode(""))
}
