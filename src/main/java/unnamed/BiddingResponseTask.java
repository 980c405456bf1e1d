/*
 * Handles a server-side bidding response as a Runnable. It first copies the response's ad markup
 * onto the callback's loader. It then either reports a bid win with the price and the win and loss
 * notice URLs, or reports a load failure on the UI thread with an error code and description. The
 * task must be built with a non-null callback and response; run reads both and keeps no other
 * state.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.ProtocolStringList;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.Objects;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public final class BiddingResponseTask implements Runnable {
    public final BiddingCallback callback;
    public final CSJS2SBiddingBean.Resp response;

    public BiddingResponseTask(BiddingCallback biddingCallback, CSJS2SBiddingBean.Resp resp) {
        this.callback = biddingCallback;
        this.response = resp;
    }

    @Override
    public final void run() {
        BiddingCallback biddingCallback = this.callback;
        CSJS2SBiddingBean.Resp resp = this.response;
        // Fails fast with NullPointerException if no callback was supplied, before any response
        // field is read.
        Objects.requireNonNull(biddingCallback);
        String statusCode = String.valueOf(resp.getStatusCode());
        // 512 is the fallback error code whenever no usable status is available.
        if (TextUtils.isEmpty(statusCode)) {
            statusCode = String.valueOf(512);
        }

        // The markup is stored on the loader before the status check, so it stays set even when
        // the bid is then reported as failed.
        biddingCallback.adLoader.adm = resp.getAdm();

        // A win needs both the expected status string and non-empty markup; anything else falls
        // through to the failure path.
        if (com.quavafen.callshow.StringDecoder.decode("")
                .equals(statusCode) && !TextUtils.isEmpty(biddingCallback.adLoader.adm)) {
            String priceStr = String.valueOf(resp.getPrice());
            try {
                // A price that can't be parsed, or any exception from onBidSuccess, switches the
                // code to 512 and goes on to the failure path instead of propagating.
                Double price = Double.parseDouble(priceStr);
                ProtocolStringList winUrls = resp.getWinNoticeUrlList();
                ProtocolStringList loseUrls = resp.getLossNoticeUrlList();
                BiddingAdLoader biddingAdLoader = biddingCallback.adLoader;
                // The win and loss URL lists are serialized as JSON arrays, e.g. ["a","b"], before
                // being passed to the loader.
                biddingAdLoader.onBidSuccess(biddingAdLoader.adm, price, JSON.toJSONString(winUrls), JSON.toJSONString(loseUrls));

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            } catch (Exception e) {
                statusCode = String.valueOf(512);
            }
        }

        String desc = resp.getDesc();
        BiddingAdLoader biddingAdLoader = biddingCallback.adLoader;

        final String finalErrCode = statusCode;
        // An empty description is replaced with a default text, so handleLoadFail always gets a
        // value.
        final String finalErrDesc = TextUtils.isEmpty(desc) ? com.quavafen.callshow.StringDecoder.decode("") : desc;
        // Copies go into final locals because the lambda runs later on the UI thread, and
        // statusCode itself is reassigned.
        ThreadUtils.runInUIThread(() -> biddingAdLoader.handleLoadFail(finalErrCode, finalErrDesc));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
