/*
 * Runnable that, when run, has its loader load the next candidate, record a load-failure
 * statistic, and only then set the loader's isTimeOut flag.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class LoadTimeoutTask implements Runnable {

    public final AdLoader loader;

    public LoadTimeoutTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoader loader = this.loader;
        loader.loadNext();
        loader.loadFailStat(StringDecoder.decode(""));
        loader.isTimeOut = true;
    }
}
