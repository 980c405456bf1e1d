package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告密钥信息提供者
 */
public interface AdKeyProvider extends IProvider {

    /**
     * 获取渠道编码
     */
    String getChannelCode();

    /**
     * 广告位ID
     */
    String getSlotId();


    /**
     * AppId
     */
    String getAppId();

    /**
     * SecretKey
     */
    String getSecretKey();

    /**
     * SourceName
     */
    String getSourceName();

    /**
     * RegionCode
     */
    String getRegionCode();

    /**
     * VersionTag
     */
    String getVersionTag();

    /** Analytics (Sensors) server address, and the one used while the test environment is on. */
    String getSensorsServerUrl();

    String getSensorsDebugServerUrl();

    String getUserId();
}
