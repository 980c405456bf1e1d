/*
 * Answers two connectivity questions: whether the active network reported by ConnectivityManager
 * is available, and whether any network interface has one of two fixed names that are taken to
 * mean a VPN.
 */
package com.xm.ark.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavafen.callshow.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Description: net tools, such as judge network connect or not
 */
public class NetUtil {
    public static boolean isNetworkConnected(Context context) {
        // A null at any step (context, service or active network) yields false.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        if (manager == null) {
            return false;
        }
        NetworkInfo ni = manager.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        }
        return ni.isAvailable();
    }

    /**
     * 根据网络接口名判断是否使用VPN
     */
    public static boolean isVPN() {
        try {
            // Collections.list throws if the enumeration is null; that exception and any other are
            // caught below, and the method then returns false.
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.getName().equals(StringDecoder.decode(""))
                        || networkInterface.getName().equals(StringDecoder.decode(""))) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
