package unnamed;

import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

/** Answer of a CSJ server-to-server bid request, handed to the loader that asked on the main thread. */
public final class BiddingCallback implements ICommonRequestListener<CSJS2SBiddingBean.Resp> {
    public final BiddingAdLoader adLoader;

    public BiddingCallback(BiddingAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onSuccess(CSJS2SBiddingBean.Resp resp) {
        new BiddingResponseTask(this, resp).run();
    }

    @Override
    public void onFail(String msg) {
        ThreadUtils.runInUIThread(() -> adLoader.handleLoadFail(String.valueOf(BiddingAdLoader.GDT_S2S_GET_SERVER_FAILED), msg));
    }
}
