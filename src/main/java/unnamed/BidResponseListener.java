/*
 * Volley listener that converts a protobuf bid response into the SDK's bidding Resp message and
 * passes it to the wrapped request listener. Status code, reason and description are always
 * copied, while price, ad markup and notice URLs come from the first ad only.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

public final class BidResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object response) {
        ICommonRequestListener listener = this.listener;
        // The cast expects the request to produce a BidResponse; any other type throws
        // ClassCastException.
        CSJS2SBiddingCustomBean.BidResponse protoResp = (CSJS2SBiddingCustomBean.BidResponse) response;
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(protoResp);
        CSJS2SBiddingBean.Resp.Builder convertResp = CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(protoResp.getStatusCode())
                .setReason(protoResp.getReason())
                .setDesc(protoResp.getDesc());
        if (protoResp.getAdsCount() > 0) {
            // The raw price is divided by 100, so 1250 becomes 12.5.
            double price = ((double) protoResp.getAds(0).getPrice()) / 100.0;
            convertResp.setPrice(price);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta meta = protoResp.getAds(0).getCreative();
            // Markup and notice URLs are copied only when the creative has at least one win or
            // loss URL; otherwise the result carries a price but no markup.
            if (meta.getWinNoticeUrlCount() > 0 || meta.getLossNoticeUrlCount() > 0) {
                convertResp.setAdm(meta.getAdm());
                Iterable<String> winNoticeUrls = meta.getWinNoticeUrlList();
                for (String url : winNoticeUrls) {
                    convertResp.addWinNoticeUrl(url);
                }

                Iterable<String> lossNoticeUrls = meta.getLossNoticeUrlList();
                for (String url : lossNoticeUrls) {
                    convertResp.addLossNoticeUrl(url);
                }

            }
        }

        // onSuccess is called even when the response has no ads, with only the status fields set.
        listener.onSuccess(convertResp.build());
    }

    public BidResponseListener(ICommonRequestListener requestListener) {
        this.listener = requestListener;
    }
}
