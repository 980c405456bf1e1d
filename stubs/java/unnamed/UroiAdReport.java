// Stand-in for the ByteDance UROI ad-statistics SDK, a vendor reporting service not served on Maven Central.
// The project names this SDK class under the renamed name unnamed.UroiAdReport (its real name is not known).
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$ADN;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$Operate;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$UnionType;

/** One ad event for the UROI statistics server; {@link Builder#report()} hands it to {@link UroiReporter}. */
public final class UroiAdReport {
    private UroiAdReport() {
    }

    public static final class Builder {
        public Builder setSlotId(String slotId) { return this; }
        public Builder setOperate(UROIAdEnum$Operate operate) { return this; }
        public Builder setAdn(UROIAdEnum$ADN adn) { return this; }
        public Builder setShow(boolean show) { return this; }
        public Builder setPlatform(String platform) { return this; }
        public Builder setSdkVersion(String sdkVersion) { return this; }
        public Builder setReqId(String reqId) { return this; }
        public Builder setUnionType(UROIAdEnum$UnionType unionType) { return this; }
        public Builder setPrice(String price) { return this; }

        public void report() {
            UroiReporter.report(new UroiAdReport());
        }
    }
}
