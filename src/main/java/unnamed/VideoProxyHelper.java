/*
 * Turns a remote video URL into a local caching proxy URL through one HttpProxyCacheServer,
 * created when the class loads from the app context. Empty or null input yields an empty string.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

public class VideoProxyHelper {

    private static HttpProxyCacheServer proxyServer;

    static {
        proxyServer = new HttpProxyCacheServer(Utils.getApp());
    }

    public static String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String result = proxyServer.getProxyUrl(url);

        return result;
    }
}
