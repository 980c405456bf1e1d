/*
 * Decides whether the host app must send the user to a stop-operation screen or a logout hint
 * instead of running normally. Flags are read from shared preferences when the singleton is built,
 * and a device-activation response can replace them later. Callers ask through requestOperation,
 * and if the answer is not known yet, their callback waits in pendingCallbacks until
 * handleActivateBean answers it with true or false. Callbacks for cancellable accounts are also
 * kept in cancelCallbacks, which handleAgreementResult later either hands to the agreement screen
 * on the attached activity or answers with onCancel.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.logout.LogoutHintLauncher;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateConfig;
import com.xm.ark.deviceActivate.DeviceActivateHelper;
import com.xm.ark.privacyAgreement.PrivacyAgreementListener;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceActivateManager {
    private static final String prefKey = StringDecoder.decode("");
    private static DeviceActivateManager instance;



    /**
     * When true, every requestOperation opens the stop screen, and attach ignores its arguments.
     */
    private boolean showNotice = false;
    /**
     * Set to true whenever a stop screen or logout hint is launched here; it is cleared only
     * through setOperationRunning.
     */
    private boolean operationRunning = false;
    /**
     * cancelAccount triggers the logout hint; canCancel decides whether callbacks are kept for
     * onCancel and whether attach stores anything.
     */
    private boolean cancelAccount;
    private boolean canCancel;
    /**
     * Callers waiting for the first activation response; notifyCallbacks answers and clears them.
     */
    private List<OperationCallback> pendingCallbacks;

    private List<OperationCallback> cancelCallbacks;//需要注销的账号的回调


    private Activity currentActivity;
    private PrivacyAgreementListener privacyAgreement;

    /**
     * Last response with code 200; once set, new requests stop queueing and get false at once.
     */
    private DeviceActivateBean activateBean;

    private DeviceActivateManager() {
        // The notice flag comes from one preferences file and the two cancel flags from a second;
        // all default to false, so no operation is needed until stored values exist.
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));

        showNotice = prefenceUtils.getBoolean(StringDecoder.decode(""), false);

        prefenceUtils = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));

        cancelAccount = prefenceUtils.getBoolean(StringDecoder.decode(""), false);
        canCancel = prefenceUtils.getBoolean(StringDecoder.decode(""), false);

        // Each add and clear on these two lists goes through a synchronized wrapper.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());

        cancelCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    private void launchAppStopActivity() {
        StringDecoder.decode("");
        // Marked before posting, so isOperationRunning already reports true before the UI thread
        // starts the activity.
        operationRunning = true;
        ThreadUtils.runInUIThread(new StartAppStopRunnable(AdSdk.getAppContext()));
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void launchLogoutHint() {
        StringDecoder.decode("");
        operationRunning = true;
        ThreadUtils.runInUIThread(new LogoutHintLauncher(AdSdk.getAppContext()));
        for (int i = 0; i < 10; i++) {}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Lazily builds the single instance under a class lock; the inner null check stops two threads
     * that both passed the outer one from building it twice.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 保存需要显示隐私协议的界面和回调
     */
    public void attach(Activity activity, PrivacyAgreementListener agreement) {
        // Only a running app with a cancellable account keeps the activity; in the other cases any
        // earlier stored activity and listener stay unchanged.
        if (showNotice) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (!canCancel) {//如果不能注销则直接返回
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        currentActivity = activity;
        privacyAgreement = agreement;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * With true and an attached activity, the agreement is shown there; with true and no activity,
     * each queued cancel callback gets onCancel. Either way the queue and the attached references
     * are cleared, so false drops them without notice.
     */
    public void handleAgreementResult(boolean needShowAgreement) {
        if (needShowAgreement) {
            if (currentActivity != null) {
                DeviceActivateHelper.getInstance().showAgreement(currentActivity, privacyAgreement);
            } else {
                for (OperationCallback cb : cancelCallbacks) {
                    cb.onCancel();
                }
            }
        }

        cancelCallbacks.clear();
        currentActivity = null;
        privacyAgreement = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only the in-memory flags change here; the same values, plus applyCancelTime, are passed on
     * to AdController.
     */
    public void updateCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        AdController.getInstance(AdSdk.getAppContext()).setCancelState(cancelAccount, canCancel, applyCancelTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setOperationRunning(boolean operationRunning) {
        this.operationRunning = operationRunning;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Looks only at the two flags, not at whether the device is already activated.
     */
    public boolean needsOperation() {
        for (int i = 0; i < 10; i++) {}
        return showNotice || cancelAccount;
    }

    /**
     * 如果设备尚未激活，则保存当前回调，等待后台查询设备激活状态后处理
     *
     * @param callback 结果回调
     */
    public void requestOperation(OperationCallback callback) {
        StringDecoder.decode("");
        //需要显示通知时，跳转到停止运营页面
        if (showNotice) {
            launchAppStopActivity();
            callback.onResult(true);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        //账号已注销，显示注销提示
        if (cancelAccount) {
            if (canCancel) {
                // A kept callback gets onResult(true) now and may later also get onCancel from
                // handleAgreementResult.
                cancelCallbacks.add(callback);
            }

            launchLogoutHint();
            callback.onResult(true);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        //检测设备是不是被激活过
        if (DeviceActivateConfig.getInstance().isActivateDone()) {
            StringDecoder.decode("");
            callback.onResult(false);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        //网络可用、没有缓存数据且不在激活中时，保存回调等待激活结果
        if (Machine.isNetworkOK(AdSdk.getAppContext().getApplicationContext()) && activateBean == null
                && !DeviceActivateHelper.getInstance().isActivating()) {
            pendingCallbacks.add(callback);
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }

        StringDecoder.decode("");
        callback.onResult(false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isOperationRunning() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return operationRunning;
    }

    /**
     * 后台接口服务获取到数据以后，回调到当前界面处理设备激活逻辑
     *
     * @param bean 设备激活数据
     */
    public void handleActivateBean(DeviceActivateBean bean) {
        StringDecoder.decode("");

        do {
            // A null bean or any code other than 200 leaves all state unchanged and answers every
            // waiting callback with false.
            if (bean == null || bean.code != 200) {
                break;
            }

            activateBean = bean;

            // Persists the notice flag together with its title and content, so a later
            // construction starts with them.
            showNotice = bean.isShowNotice;
            SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));
            prefenceUtils.putBoolean(StringDecoder.decode(""), showNotice);
            prefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeTitle);
            prefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeContent);
            for (int i = 0; i < 10; i++) {}

            boolean cancelAccount = bean.isCancelAccount;
            boolean canCancel = bean.isCanCancel;
            // A missing cancel time is passed on as 0.
            long applyTime = bean.applyCancelTime != null ? bean.applyCancelTime : 0;
            updateCancelState(cancelAccount, canCancel, applyTime);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // Screens are launched only if someone is waiting; otherwise the new flags take effect
            // on the next requestOperation.
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                // The stop notice takes priority over the cancel state. For example, with the
                // notice off, the account cancelled, canCancel true and two callbacks waiting,
                // both callbacks are copied to cancelCallbacks, the hint opens, and both get
                // onResult(true).
                if (bean.isShowNotice) {
                    launchAppStopActivity();
                } else if (bean.isCancelAccount) {
                    if (canCancel) {
                        for (OperationCallback cb : pendingCallbacks) {
                            cancelCallbacks.add(cb);
                        }
                    }

                    launchLogoutHint();
                }

                notifyCallbacks(bean.isShowNotice || bean.isCancelAccount);
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        } while (false);

        // Reached only through the break above, for a missing or failed response.
        notifyCallbacks(false);
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Answers every waiting callback with the same value, then empties the list so that no
     * callback is answered twice.
     */
    private void notifyCallbacks(boolean hasOperation) {
        for (OperationCallback cb : pendingCallbacks) {
            cb.onResult(hasOperation);
        }
        pendingCallbacks.clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
