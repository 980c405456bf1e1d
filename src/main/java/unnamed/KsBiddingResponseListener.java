/*
 * Turns a Volley JSON response into a KuaiShouS2SBiddingBean.Resp and passes it to an
 * ICommonRequestListener. Top-level fields and each entry of a bid array are read with opt calls
 * and defaults, so absent keys give -1, 0 or empty strings rather than errors. The llsid value
 * also becomes the request id. Any exception raised while building goes to onFail with its message
 * instead of onSuccess.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KsBiddingResponseListener implements Response.Listener<JSONObject> {

    public final String tag;

    public final ICommonRequestListener callback;

    public KsBiddingResponseListener(String tag, ICommonRequestListener listener) {
        this.tag = tag;
        callback = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        ICommonRequestListener cb = callback;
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
            // result and llsid fall back to -1 when the key is missing or not numeric; the string
            // fields fall back to an empty string.
            long result = response.optLong(StringDecoder.decode(""), -1L);
            String errorMsg = response.optString(StringDecoder.decode(""), "");
            long llsid = response.optLong(StringDecoder.decode(""), -1L);
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder responseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                    .setResult(result)
                    .setErrorMsg(errorMsg)
                    .setLlsid(llsid)
                    .setEgid(response.optString(StringDecoder.decode(""), ""))
                    .setCookie(response.optString(StringDecoder.decode(""), ""))
                    .setImpAdInfo(response.optString(StringDecoder.decode(""), ""))
                    .setExtra(response.optString(StringDecoder.decode(""), ""));

            // A missing or empty array adds no bids, and entries that are not objects are skipped,
            // so the response can hold fewer bids than the array has entries.
            JSONArray adBids = response.optJSONArray(StringDecoder.decode(""));
            if (adBids != null && adBids.length() > 0) {
                for (int idx = 0; idx < adBids.length(); idx++) {
                    JSONObject bid = adBids.optJSONObject(idx);
                    if (bid == null) {
                        continue;
                    }
                    // Within each bid, the creative id defaults to -1, both price fields to 0 and
                    // both notice URLs to an empty string.
                    KuaiShouS2SBiddingBean.AdBids adBid = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                            .setCreativeId(bid.optLong(StringDecoder.decode(""), -1))
                            .setEcpm(bid.optLong(StringDecoder.decode(""), 0))
                            .setBidEcpm(bid.optLong(StringDecoder.decode(""), 0))
                            .setWinNoticeUrl(bid.optString(StringDecoder.decode(""), ""))
                            .setLossNoticeUrl(bid.optString(StringDecoder.decode(""), ""))
                            .build();
                    responseBuilder.addAdBids(adBid);
                }
            }

            // llsid becomes its decimal string; for example 12345 gives "12345", and an absent
            // value gives "-1".
            KuaiShouS2SBiddingBean.Resp s2SResp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                    .setRequestId(llsid + "")
                    .setKsOriginResponse(responseBuilder.build())
                    .build();
            // Because onSuccess runs inside the try, an exception thrown by the listener's own
            // onSuccess is also caught and reported through onFail.
            cb.onSuccess(s2SResp);
        } catch (Exception e) {
            // getMessage can be null for exceptions created without a message.
            cb.onFail(e.getMessage());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
