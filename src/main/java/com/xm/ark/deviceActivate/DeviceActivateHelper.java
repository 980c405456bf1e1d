package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementListener;

import unnamed.AdSwitch;

/**
 * Entry point of device activation: starts it ({@link DeviceActivateConfig}), answers whether the device
 * is activated, and drives the privacy / account-cancel UI ({@link DeviceActivateManager}).
 */
public final class DeviceActivateHelper {
    private static final DeviceActivateHelper INSTANCE = new DeviceActivateHelper();

    private static final int PRIVACY_MODE = 1;

    private boolean closeUIModule;
    private boolean started;

    private DeviceActivateHelper() {
    }

    public static DeviceActivateHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param closeUIModule true: never show the privacy / account-cancel pages
     * @param useCache      true: start from the saved activation result
     */
    public void init(boolean closeUIModule, boolean useCache) {
        this.closeUIModule = closeUIModule;
        DeviceActivateConfig config = DeviceActivateConfig.getInstance();
        if (useCache) {
            config.loadPrefs();
        }
        started = true;
        config.activate();
    }

    public boolean isActivated() {
        return DeviceActivateConfig.getInstance().isActivateDone();
    }

    public boolean isActivating() {
        return started && !isActivated();
    }

    /** Activation is not needed when no prejudge answer came or the device is already activated. */
    public boolean shouldSkipActivate(PrejudgeNatureBean prejudgeNatureBean) {
        return prejudgeNatureBean == null || isActivated();
    }

    /** Remembers the activity where the privacy / account-cancel page is shown. */
    public void attach(Activity activity) {
        if (!closeUIModule) {
            DeviceActivateManager.getInstance().attach(activity, null);
        }
    }

    public void showAgreement(Activity activity, final PrivacyAgreementListener listener) {
        if (closeUIModule || activity == null || activity.isFinishing()) {
            return;
        }
        new PrivacyAgreementDialog(activity).showWithCallbacks(() -> {
            if (listener != null) {
                listener.onConfirm();
            }
        }, null);
    }

    public void updateLogoutState(boolean cancelAccount, boolean canCancel) {
        DeviceActivateManager.getInstance().updateCancelState(cancelAccount, canCancel, 0);
    }

    public String getDeviceId() {
        return ModuleService.getService(IModuleSceneAdService.class).getDeviceId();
    }

    /** In privacy mode (1) the Android id is not read. */
    public boolean isAndroidIdDisabled() {
        return getPrivacyType() == PRIVACY_MODE;
    }

    /** Style of the privacy dialog's layout (0: default). */
    public int getLayoutStyle() {
        SceneAdParams params = AdSdk.getSceneAdParams();
        return params != null ? params.getPrivacyDialogStyle() : 0;
    }

    /** Privacy mode of the app (0: default). */
    public int getPrivacyType() {
        SceneAdParams params = AdSdk.getSceneAdParams();
        return params != null ? params.getPrivacyMode() : 0;
    }

    /** Whether the privacy text of the app's category is already stored. */
    public boolean hasPrivacyConfig() {
        return !TextUtils.isEmpty(AdSwitch.getStore(StringDecoder.decode("")).decodeString(StringDecoder.decode("")));
    }
}
