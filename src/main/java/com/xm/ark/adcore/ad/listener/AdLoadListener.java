package com.xm.ark.adcore.ad.listener;

public interface AdLoadListener {
}
