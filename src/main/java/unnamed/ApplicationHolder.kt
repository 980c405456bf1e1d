package unnamed

import android.app.Application

/** The Application, once start-up has set it. */
object ApplicationHolder {
    @JvmStatic
    fun getApplication(): Application = AppInitializer.requireApplication()
}
