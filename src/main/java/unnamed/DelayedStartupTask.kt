package unnamed

import com.quavafen.callshow.application.part.ProcessInit

/** Runs 10 s after start-up, when attribution has had time to answer: records the privacy flag it implies. */
object DelayedStartupTask : Runnable {
    override fun run() {
        ProcessInit.applyPrivacyFlag(AppInitializer.requireApplication())
    }
}
