/*
 * Singleton that gets a device ID (cdid) from the Main SDK, applies it to AdSdk and binds it to
 * the user through IUserService. init restores a previously saved ID, starts Main and requests an
 * ID. onCdidReceived then checks the result: it retries once on an empty or all-zero value, or
 * else uploads the new ID. The upload waits in pendingCdid until flushPendingCdid is called
 * whenever getWxUserInfo is still null. The ShuMengInitListener from the scene params hears the
 * final outcome.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

import org.json.JSONObject;

public class ShuMengManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ShuMengManager instance;
    /**
     * Holds an ID that could not be uploaded yet because no user info was available.
     */
    private String pendingCdid;
    /**
     * Set only in init after the app key check, so it stays null if init returned early.
     */
    private Context context;
    /**
     * Never reset. Only the first all-zero result in the instance's life triggers a retry, and the
     * second one falls through to report failure.
     */
    private int retryCount = 0;

    /**
     * The unsynchronized check keeps later calls lock-free. The second check inside the lock stops
     * two threads from each creating an instance.
     */
    public static ShuMengManager getInstance() {
        if (instance == null) {
            synchronized (ShuMengManager.class) {
                if (instance == null) {
                    instance = new ShuMengManager();
                }
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Null, empty and whitespace-only IDs count as all zero, since trimming leaves no characters
     * to test. For example, "  " and "000" both fail, while "0a0" passes at its second character.
     */
    private void onCdidReceived(String cdid) {
        // 设备ID是否全为0
        boolean allZero = true;
        if (!TextUtils.isEmpty(cdid)) {
            char[] chars = cdid.trim().toCharArray();
            for (char c : chars) {
                if (c != '0') {
                    allZero = false;
                    break;
                }
            }
        }

        StringDecoder.decode("");

        StringDecoder.decode("");

        if (allZero) {
            String toastText = StringDecoder.decode("");
            StringDecoder.decode("");

            // The toast appears only in debug builds with a working network.
            if (AdSdk.isDebug()&& Machine.isNetworkOK(context)) {
                ToastUtils.showSingleToast(context, toastText, true);
            }
            // The first failure requests again and returns early, so the listener below is told
            // only after the retry's result arrives.
            if (++retryCount <= 1) {
                requestQueryId();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The untrimmed ID replaces the AdSdk value only when it differs, so repeated
            // identical results cause no new upload.
            if (!cdid.equals(AdSdk.getMdidInfo().getCdid())) {

                AdSdk.withCdid(cdid);

                // 绑定设备Id
                IUserService userService = ModuleService.getService(IUserService.class);
                // Without user info the ID is kept instead of uploaded. A later flushPendingCdid
                // call sends it.
                if (userService.getWxUserInfo() == null) {
                    // kept until flushPendingCdid() uploads it
                    pendingCdid = cdid;
                    if (CodecUtil.timestamp("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                } else {
                    updateCdidOnServer(cdid);
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }


            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }

        ShuMengInitListener shuMengInitListener = AdSdk.getSceneAdParams().getShumengInitListener();

        if (shuMengInitListener != null) {
            // Success means the received ID was not all zero. The ID passed along is whatever
            // AdSdk currently holds, which after a failure may still be the one restored in init.
            shuMengInitListener.onInitResult(!allZero, AdSdk.getMdidInfo().getCdid());
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void requestQueryId() {
        // The callback feeds straight back into onCdidReceived, which can call this method again
        // during the single retry.
        Main.getQueryID(context, AdSdk.getChannelName(), null, 1, new Main.QuertyIDCallback() {
            @Override
            public void onQueryIDCallback(String deviceId) {
                onCdidReceived(deviceId);
            }
        });

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void updateCdidOnServer(String mCdid) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // On success the uploaded ID is written to preferences. The error path only builds a
        // message string, so a failed upload is neither retried nor put back into pendingCdid.
        userService.updateUserCdid(mCdid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
                prefenceUtils.putString(StringDecoder.decode(""), mCdid);

                StringDecoder.decode("");
                StringDecoder.decode("");

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CodecUtil.newStringBuilder("")
                        .append(StringDecoder.decode(""))
                        .append(error.networkResponse)
                        .toString();

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * pendingCdid is cleared as soon as the upload starts. A failed upload cannot be resent by a
     * later call, and repeated calls do nothing.
     */
    public void flushPendingCdid() {
        if (!TextUtils.isEmpty(pendingCdid)) {
            updateCdidOnServer(pendingCdid);
            pendingCdid = null;
        }

        if ( 67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void init(Application application, SceneAdParams sceneAdParams) {
        String appKey = sceneAdParams.getShuMengAppKey();
        // Without an app key the listener gets false with a null ID. context stays unset and no ID
        // is requested.
        if (TextUtils.isEmpty(appKey)) {
            ShuMengInitListener shuMengInitListener = sceneAdParams.getShumengInitListener();
            if (shuMengInitListener != null) {
                shuMengInitListener.onInitResult(false, null);
            }

            StringDecoder.decode("");

            return;
        }


        // Must be set before requestQueryId, because the query, the toast and the preference
        // writes in the callbacks all use it.
        context = application;

        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(application, StringDecoder.decode(""));
        String lastCdid = prefenceUtils.getString(StringDecoder.decode(""));
        // A saved ID is applied before Main starts, so AdSdk has a cdid even before the new query
        // answers.
        if( !TextUtils.isEmpty(lastCdid) ) {
            AdSdk.withCdid(lastCdid);
        }

        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));


        requestQueryId();
    }
}
