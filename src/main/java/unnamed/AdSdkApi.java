package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

public interface AdSdkApi {

    void initAdSdk(Application application);

    /**
     * 检查广告代码是否正常
     */
    void checkAdEnabled(IResponse<Boolean> response);

    /**
     * 设置是否开启调试模式
     */
    void setDebug(Application app, boolean isDebug);

    void initCore(Application application);

    void initStats(Application application);

    void initPush(Application application);

    void attachContext(Context context);

    void checkPermission(Context context, IResponse<Boolean> response);

    void requestConfig(IResponse<JSONObject> response);

    void release();

    void setPrivacyMode(Application application, boolean isUser);

    void loadAd(Context context, boolean preload, String adPositionId, boolean s, IResponse<Object> response);

    /**
     * 设置主渠道
     */
    void setChannel(String channel);

    void clearCache();

    /** Keeps one entry of the server's group-package list (as JSON). */
    void addGroup(String group);

    /** The group list is loaded (or failed): hands over the application to go on with. */
    void setApplication(Application application);
}
