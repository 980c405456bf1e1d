/*
 * Router service, registered with ARouter at the given path, that supplies statistics
 * configuration. Most values are read from the AppHolder instance on every call and nothing is
 * cached. The user id comes from the setting service. init does nothing. getVersionTag builds a
 * tag from the raw channel through ChannelParser.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppHolder;
import com.obraren.tool.router.ServiceRouter;

/**
 * @desc : 统计配置
 */
@Route(path = "/toolstatistics/statistics")
public class StatisticsRouteService implements AdKeyProvider {

    @Override
    public void init(final Context context) {

    }

    @Override
    public String getChannelCode() {
        String channelCode = AppHolder.getInstance().getChannelCode();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return channelCode;
    }

    @Override
    public String getSlotId() {
        String slotId = AppHolder.getInstance().getSlotId();
        for (int i = 0; i < 10; i++) {
        }
        return slotId;
    }

    @Override
    public String getAppId() {
        String appId = AppHolder.getInstance().getAppId();
        for (int i = 0; i < 10; i++) {
        }
        return appId;
    }

    @Override
    public String getSecretKey() {
        String secretKey = AppHolder.getInstance().getSecretKey();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return secretKey;
    }

    @Override
    public String getSourceName() {
        String sourceName = AppHolder.getInstance().getSourceName();
        for (int i = 0; i < 10; i++) {
        }
        return sourceName;
    }

    @Override
    public String getRegionCode() {
        String regionCode = AppHolder.getInstance().getRegionCode();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return regionCode;
    }

    /**
     * The raw channel is parsed into a flag and a second part. When the flag is true, the parsed
     * second part is returned. Otherwise the result is the raw channel followed by "-": a raw
     * channel "abc" with a false flag gives "abc-".
     */
    @Override
    public String getVersionTag() {
        boolean tc = ChannelParser.parse(AppHolder.getInstance().getRawChannel()).getFirst();
        AppHolder.getInstance().getRawChannel();
        String versionTag = ChannelParser.parse(AppHolder.getInstance().getRawChannel()).getSecond();

        String res;
        if (tc) {
            versionTag = ChannelParser.parse(AppHolder.getInstance().getRawChannel()).getSecond();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return versionTag;
        }
        //无效的tc情况下
        AppHolder.getInstance().getRawChannel();//默认来源
        AppHolder.getInstance().getRawChannel();
        res = AppHolder.getInstance().getRawChannel() + "-";

        for (int i = 0; i < 10; i++) {
        }
        return res;
    }

    /**
     * Both the release and the debug server URL return the same tracking host.
     */
    @Override
    public String getSensorsServerUrl() {
        return AppHolder.getInstance().getTrackHost();
    }

    @Override
    public String getSensorsDebugServerUrl() {
        return AppHolder.getInstance().getTrackHost();
    }

    /**
     * The user id is fetched from the setting service on every call, so it reflects the current
     * user rather than a cached value.
     */
    @Override
    public String getUserId() {
        return ServiceRouter.getInstance().getSettingService().getUserId();
    }
}
