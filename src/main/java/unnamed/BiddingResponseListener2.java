/*
 * Turns a JSON bid response delivered by Volley into a GDTS2SBiddingBean.Resp and hands it to a
 * common request listener. onResponse copies the top-level string fields, then walks the seat-bid
 * array and each seat's bid array, building one SeatBid per non-null seat object and one Bid per
 * non-null bid object. Any exception thrown while building goes to onFail with its message instead
 * of onSuccess. The bid request given at construction supplies the default height and width for
 * bids that omit them.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BiddingResponseListener2 implements Response.Listener {
    /**
     * The requested slot; its size is the fallback for each bid's width and height.
     */
    public final BidRequest adSlot;
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object result) {
        BidRequest adSlot = this.adSlot;
        ICommonRequestListener listener = this.listener;
        // The cast expects the request to deliver a JSONObject; it sits outside the try block, so
        // any other type throws here rather than reaching onFail.
        JSONObject response = (JSONObject) result;

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        response.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        try {
            // Every optString call uses an empty-string default, so no builder setter receives
            // null when a key is missing.
            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder().setId(response.optString(StringDecoder.decode(""), "")).setBidid(response.optString(StringDecoder.decode(""), "")).setCur(response.optString(StringDecoder.decode(""), "")).setToken(response.optString(StringDecoder.decode(""), "")).setNbr(response.optString(StringDecoder.decode(""), ""));
            JSONArray seatBids = response.optJSONArray(StringDecoder.decode(""));
            // An absent or empty seat-bid array still produces a successful response with no seat
            // bids.
            if (seatBids != null && seatBids.length() > 0) {
                for (int i = 0; i < seatBids.length(); i++) {
                    JSONObject seatBidJson = seatBids.optJSONObject(i);
                    if (seatBidJson != null) {
                        // Non-object entries in the array come back null from optJSONObject and
                        // are skipped without failing the response.
                        GDTS2SBiddingBean.SeatBid.Builder builder = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(seatBidJson.optString(StringDecoder.decode(""), ""));
                        JSONArray jsonArray = seatBidJson.optJSONArray(StringDecoder.decode(""));
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject bid = jsonArray.optJSONObject(j);
                                if (bid != null) {
                                    // The price string is parsed with Double.parseDouble, so one
                                    // non-numeric price throws NumberFormatException, which is
                                    // caught below and fails the whole response through onFail.
                                    builder.addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(Double.parseDouble(bid.optString(StringDecoder.decode(""), StringDecoder.decode("")))).setLurl(bid.optString(StringDecoder.decode(""), "")).setNurl(bid.optString(StringDecoder.decode(""), "")).setId(bid.optString(StringDecoder.decode(""), "")).setImpid(bid.optString(StringDecoder.decode(""), "")).setCid(bid.optString(StringDecoder.decode(""), "")).setCrid(bid.optString(StringDecoder.decode(""), "")).setBundle(bid.optString(StringDecoder.decode(""), "")).setH(bid.optInt(StringDecoder.decode(""), adSlot.size.height)).setW(bid.optInt(StringDecoder.decode(""), adSlot.size.width)).build());
                                }
                            }
                        }
                        // A seat is added even when it has no bids.
                        respBuilder.addSeatbid(builder.build());
                    }
                }
            }
            // onSuccess is reached only after the whole response has been parsed without an
            // exception.
            listener.onSuccess(respBuilder.build());
        } catch (Exception ex) {
            listener.onFail(ex.getMessage());
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public final String requestTag;

    public BiddingResponseListener2(String requestTag, BidRequest adRequestOption, ICommonRequestListener callback) {
        this.requestTag = requestTag;
        this.adSlot = adRequestOption;
        this.listener = callback;
    }
}
