// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Ad response model whose public fields the project reads (via reflection on a loaded ad). */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
