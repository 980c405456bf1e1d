/*
 * Handles a successful Volley response by casting it to a CSJ server-to-server bidding Resp. It
 * formats the response as JSON only when logging is enabled, then forwards the same object to the
 * wrapped ICommonRequestListener.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

public final class BiddingResponseListener3
        implements Response.Listener {

    public final void onResponse(Object result) {
        ICommonRequestListener requestListener = listener;
        // Any other result type throws ClassCastException before the listener is called.
        CSJS2SBiddingBean.Resp response = (CSJS2SBiddingBean.Resp) result;
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            JsonFormat.printToString(response);
        }
        requestListener.onSuccess(response);
    }

    public BiddingResponseListener3(ICommonRequestListener listener) {
        this.listener = listener;
    }

    public final ICommonRequestListener listener;
}
