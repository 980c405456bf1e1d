/*
 * Mutable pair of loaders used during one show call: primary is the loader to show, and secondary
 * is the fallback.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 代表候补加载器
 */
class LoaderStateHolder {
    public AdLoader secondary;
    public AdLoader primary;
}
