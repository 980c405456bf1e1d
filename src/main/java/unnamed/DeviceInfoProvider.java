/*
 * Declares the device, app and account values a provider must expose. Because it extends ARouter's
 * IProvider, callers can look up one implementation and read identifiers, screen metrics,
 * channels, hosts and vendor push keys from it.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/*
 * 用户设备信息提供者
 * */
public interface DeviceInfoProvider extends IProvider {
    String getUserId();

    String getAppId();

    String getPrdId();

    int getNetMode();

    String getChannel();

    String getDeviceId();

    String getMacAddress();

    String getAppName();

    String getSdkVersion();

    String getOsVersion();

    String getBrand();

    String getOaid();

    /**
     * Screen size, dpi and orientation are plain ints whose units and encoding are left to the
     * implementation.
     */
    int getScreenWidth();

    int getScreenHeight();

    String getCountry();

    boolean isDisableAndroidId();

    int getDpi();

    int getOrientation();

    String getDeviceModel();

    String getPackageName();

    String getAccessToken();

    String getUserTag();

    /**
     * Three more channel getters sit beside getChannel; which one applies in a given case is
     * decided by callers and implementations.
     */
    String getCurrentChannel();

    String getActivityChannel();

    String getDefaultChannel();

    String getDefaultBaseUrl();

    String getAlternateBaseUrl();

    String getPrimaryHost();

    String getAlternateHost();

    String getMeizuAppId();

    String getMeizuAppKey();

    String getOppoAppKey();

    String getOppoAppSecret();
}
