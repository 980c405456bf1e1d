/*
 * Passes a Kuaishou S2S bid response from Volley to an ICommonRequestListener, printing it as JSON
 * text first when logging is on.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

/** Protobuf answer of a Kuaishou S2S bid request, handed to the caller's listener. */
public final class KsProtobufSuccessListener implements Response.Listener<KuaiShouS2SBiddingBean.Resp> {
    public final ICommonRequestListener listener;

    public KsProtobufSuccessListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(KuaiShouS2SBiddingBean.Resp response) {
        if (LogUtils.isLogEnable()) {
            JsonFormat.printToString(response);
        }
        // The response object itself, not its JSON text, goes to onSuccess.
        listener.onSuccess(response);
    }
}
