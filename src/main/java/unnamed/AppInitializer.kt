/*
 * Holds the process-wide Application and sets up app-wide services at startup. initialize stores
 * the app, calls ObjectBox.init and the RequestManager init, records the external files directory,
 * and then installs default refresh header and footer factories for every SmartRefreshLayout.
 */
package unnamed

import android.app.Application
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.quavafen.callmodule.data.local.ObjectBox
import com.obraren.tool.network.core.RequestManager

class AppInitializer {

    companion object {
        private lateinit var application: Application

        @JvmStatic
        fun requireApplication(): Application = application

        @JvmStatic
        fun getApplication(): Application = application
    }

    object ApplicationHolder {
        val application: Application get() = requireApplication()
    }

    fun initialize(app: Application) {
        // This must run first, because requireApplication, getApplication and ApplicationHolder
        // all read this lateinit field and throw if they run before it is set.
        application = app
        ObjectBox.init(app)
        RequestManager.getInstance().init(app)
        // getExternalFilesDir returns null when shared storage is unavailable, so AppDirs can
        // receive null here.
        AppDirs.externalFilesDir = app.getExternalFilesDir(null)
        setupRefreshDefaults()
    }

    private fun setupRefreshDefaults() {
        val headerCreator = RefreshHeaderFactory.INSTANCE
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(headerCreator)
        // Every refresh layout gets a classic footer by default
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            val footer = ClassicsFooter(context)
            footer.setDrawableSize(20f)
            footer
        }
    }
}
