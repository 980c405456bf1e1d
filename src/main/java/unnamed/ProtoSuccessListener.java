/*
 * Adapts a Volley success response to the common request listener. It casts the response to the
 * bidding reply type, formats it as JSON only when logging is enabled, and then passes it to
 * onSuccess.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class ProtoSuccessListener implements Response.Listener {
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object response) {
        ICommonRequestListener listener = this.listener;
        // A response of any other type makes this cast throw ClassCastException before the
        // listener is called.
        GDTS2SBiddingBean.Resp it = (GDTS2SBiddingBean.Resp) response;
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            JsonFormat.printToString(it);
        }
        listener.onSuccess(it);
    }

    public ProtoSuccessListener(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
