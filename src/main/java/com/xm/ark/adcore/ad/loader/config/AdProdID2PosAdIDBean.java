package com.xm.ark.adcore.ad.loader.config;

/** Maps a product ad id to an ad position id (parsed from JSON). */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
