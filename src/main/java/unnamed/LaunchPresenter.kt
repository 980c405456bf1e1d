package unnamed

import android.app.Activity
import com.xm.ark.deviceActivate.operation.DeviceActivateManager
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog

/**
 * Start-up step of the launcher: asks for privacy consent on the first launch (consent is what lets
 * [AppBootstrap.startActivation] run), then waits for the device-activation check and hands over to
 * [onLaunchReady] and [onLoadAd].
 */
abstract class LaunchPresenter {
    private var promptShown = false

    /** Consent and activation check are done; [isPromptShown] tells whether the consent dialog was shown. */
    abstract fun onLaunchReady(isPromptShown: Boolean)

    /** Time to load the splash ad. */
    abstract fun onLoadAd()

    fun start(activity: Activity) {
        if (AppConfigStore.isFlagValue()) {
            DeviceActivateManager.getInstance().requestOperation(DeviceActivateListener(this))
            return
        }
        promptShown = true
        PrivacyAgreementDialog(activity).showWithCallbacks({
            AppConfigStore.setFlagValue(true)
            AppBootstrap.startActivation()
            DeviceActivateManager.getInstance().requestOperation(DeviceActivateListener(this))
        }, {
            activity.finish()
        })
    }

    companion object {
        /** No stop/logout notice is pending: go on with the launch. */
        @JvmStatic
        fun startAdInit(presenter: LaunchPresenter) {
            presenter.onLaunchReady(presenter.promptShown)
            presenter.onLoadAd()
        }
    }
}
