package com.xm.ark.adcore.ad.loader.cache;

public class AdCodeSharePoolCache {
}
