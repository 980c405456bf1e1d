// Stand-in for the ByteDance UROI ad-statistics SDK, a vendor reporting service not served on Maven Central.
// The project imports the SDK's nested enums by their binary names (UROIAdEnum$ADN), so they are top-level
// types with exactly those names here.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** Ad network an ad event comes from. */
public enum UROIAdEnum$ADN {
    bytedance_pangle, gdt, baidu, other
}
