/*
 * Runs when an activity starts. It switches GuideManager into active mode and clears
 * settings.flag504. Then, only on the first run in the process, it reads a stored boolean to
 * decide whether to open a page. isFirstRun sits in the companion, so every instance shares it,
 * and the page check happens at most once per process. The stored flag makes the very first launch
 * after install skip the page.
 */
package unnamed

import android.app.Activity
import android.os.Build
import com.quavafen.callmodule.R
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import callshow.common.function.permission.notification.NotificationViewUtils
import com.obraren.tool.utils.MmkvStore

class ActivityStartupTask(private val activity: Activity) : ActionHandler() {
    
    companion object {
        private val prefKey = StringDecoder.decode("")
        /**
         * Process-wide rather than per activity: once any instance has run, every later instance
         * takes the else branch.
         */
        private var isFirstRun = true
    }
    
    override fun run() {
        val settings = GuideManager.settings
        // DayFirstCheckTask reads modeActive and only proceeds when it is true.
        GuideManager.modeActive = true
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        settings.flag504 = false
        
        // 首次回调
        if (isFirstRun) {
            isFirstRun = false
            
            // A missing key defaults to true, which marks the first launch ever. That pass only
            // writes false and opens nothing. Every later first run per process opens the page
            // with the int 2.
            if (MmkvStore.getBoolean(prefKey, true)) {
                MmkvStore.putBoolean(prefKey, false)
            } else {
                NotificationViewUtils.openPageWithParams(
                    StringDecoder.decode(""), 
                    StringDecoder.decode("") to 2
                )
                // Called right after the page is opened, so pull_in is used as the enter animation
                // of that transition; 0 means no exit animation.
                activity.overridePendingTransition(R.anim.pull_in, 0)
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        } else {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
