package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** GDT server-to-server bid request in its JSON form (GdtBidController), an OpenRTB-like body. */
public class BidRequest {
    public String requestId;
    public List<BidImp> imps;
    public AppInfo app;
    public DeviceInfo device;
    public BidExt ext;
    /** Size the answer's bids fall back to when they give none (not sent). */
    @JSONField(serialize = false)
    public BidImp.ImpSize size = new BidImp.ImpSize();

    public static class BidImp {
        public String id;
        public String bidFloorCur;
        public ImpSize size;
        public String tagId;

        public static class ImpSize {
            public int height;
            public int width;
        }
    }

    public static class AppInfo {
        public String appId;
        public String bundle;
        public String name;
    }

    public static class DeviceInfo {
        public String userAgent;
        public int screenHeight;
        public int screenWidth;
        public int connectionType;
        public String imei;
        public String ifa;
        public String extra;
        public DeviceGeo geo;
        public String make;
        public String model;
        public String os;
        public String osVersion;
        public String language;
        public String deviceType;
        public DeviceIds ids;

        public static class DeviceGeo {
            public String country;
        }

        public static class DeviceIds {
            public String oaid;
            public String androidId;
        }
    }

    public static class BidExt {
        public String buyerId;
    }
}
