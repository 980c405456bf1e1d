// Stand-in for the ByteDance UROI ad-statistics SDK, a vendor reporting service not served on Maven Central.
// The project imports the SDK's nested enums by their binary names (UROIAdEnum$UnionType), so they are top-level
// types with exactly those names here.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** How an ad's price was set. */
public enum UROIAdEnum$UnionType {
    unknown_price, waterfall_target
}
