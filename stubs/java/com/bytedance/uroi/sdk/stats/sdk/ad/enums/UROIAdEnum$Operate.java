// Stand-in for the ByteDance UROI ad-statistics SDK, a vendor reporting service not served on Maven Central.
// The project imports the SDK's nested enums by their binary names (UROIAdEnum$Operate), so they are top-level
// types with exactly those names here.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** Step of an ad's life that is reported. */
public enum UROIAdEnum$Operate {
    ad_request, ad_fill, ad_show, ad_click
}
