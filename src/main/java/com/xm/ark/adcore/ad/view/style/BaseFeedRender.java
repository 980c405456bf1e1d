package com.xm.ark.adcore.ad.view.style;

public abstract class BaseFeedRender {
}
