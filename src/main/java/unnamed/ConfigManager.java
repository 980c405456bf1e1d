/*
 * Process-wide singleton that sends one configuration request to the backend. requestConfig builds
 * the URL from the network base prefix, decoded path pieces, the device's Android ID encrypted
 * with a decoded key, and the product id from the setting service. It then sends the request
 * asynchronously. Both callbacks discard the result, and any exception raised while building or
 * sending is caught and printed, so the caller gets no outcome either way.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.CryptoUtils;

public class ConfigManager {

    private static ConfigManager instance;
    private Context appContext;

    private ConfigManager(Context context) {
        // Keeping the application context rather than the given one stops the singleton from
        // holding an Activity for the life of the process.
        appContext = context.getApplicationContext();
    }

    /**
     * The second null check inside the lock stops two racing threads from both constructing an
     * instance. Once the instance exists, the context passed to later calls is ignored.
     */
    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        ConfigManager result = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 请求配置数据
     */
    public void requestConfig() {
        try {
            // 构建请求URL
            String url = NetworkHelper.prefixWithBaseUrl(StringDecoder.decode(""));
            url += StringDecoder.decode("");

            // 添加设备信息和产品ID
            String deviceId = DeviceIdUtils.getAndroidId(appContext);
            // The raw Android ID is never put in the URL. Only its encrypted form from CryptoUtils
            // is appended.
            url += CryptoUtils.getInstance().encrypt(deviceId, StringDecoder.decode(""));
            url += StringDecoder.decode("");
            url += ServiceRouter.getInstance().getSettingService().getPrdId();

            // 发送请求
            RequestBuilder requestBuilder = NetworkHelper.createRequest(url);
            ((RequestBuilderImpl) requestBuilder).execute(new IResponse<Object>() {
                @Override
                public void onFailure(String s, String s1) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onSuccess(Object o) {
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

}
