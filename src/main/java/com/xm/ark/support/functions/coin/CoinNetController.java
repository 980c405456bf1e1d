package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController
extends BaseNetController {
    private long seed = System.currentTimeMillis() + (long)UUID.randomUUID().hashCode();

    protected CoinNetController(Context context) {
        super(context);
    }

    // advances the seed and returns the new value
    private long nextSeed() {
        long previous = this.seed;
        long next = this.seed = System.nanoTime() + previous;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return next;
    }

    public void addCoin(String coinCode, int coin, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject body = new JSONObject();
            body.put(StringDecoder.StringResolver(""), coin);
            if (amount != null) {
                BigDecimal rounded = this.roundHalfUpCoin(amount);
                body.put(StringDecoder.StringResolver(""), rounded.toString());
            }
            body.put(StringDecoder.StringResolver(""), coinCode);
            body.put(StringDecoder.StringResolver(""), this.nextSeed());
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            body.toString();
            String encrypted = AESUtils.encrypt(body.toString());
            jsonObject.put(StringDecoder.StringResolver(""), encrypted);
            ((SecurityNetRequest)SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build()).request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void generateCoin(String coinCode, int coin, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.StringResolver(""), coin);
            jsonObject.put(StringDecoder.StringResolver(""), coinCode);
            this.requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build().request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void getCoinConfig(String coinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.StringResolver(""), coinCode);
            this.requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build().request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        int i = 0;
        while (i < 10) {
            ++i;
        }
    }

    public void getCoinConfigList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            this.requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build().request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.StringResolver("");
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    public void getUserCoinDetailInfo(String coinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.StringResolver(""), coinCode);
            this.requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build().request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void getUserCoinInfo(String coinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.StringResolver(""), coinCode);
            ((SecurityNetRequest)SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build()).request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public BigDecimal roundHalfUpCoin(double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        int scale = 3;
        int roundingMode = 4;
        bigDecimal = bigDecimal.setScale(scale, roundingMode);
        int i = 0;
        while (i < 10) {
            ++i;
        }
        return bigDecimal;
    }

    public void subtractCoin(String coinCode, int coin, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject body = new JSONObject();
            body.put(StringDecoder.StringResolver(""), coin);
            if (amount != null) {
                BigDecimal rounded = this.roundHalfUpCoin(amount);
                body.put(StringDecoder.StringResolver(""), rounded.toString());
            }
            body.put(StringDecoder.StringResolver(""), coinCode);
            body.put(StringDecoder.StringResolver(""), this.nextSeed());
            String encrypted = AESUtils.encrypt(body.toString());
            jsonObject.put(StringDecoder.StringResolver(""), encrypted);
            ((SecurityNetRequest)SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build()).request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void addCoin(String coinCode, int coin, Double amount, String remark, Double extraAmount, String sourceId, String sourceType, String title, String description, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.StringResolver(""));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject body = new JSONObject();
            body.put(StringDecoder.StringResolver(""), coin);
            if (amount != null) {
                BigDecimal rounded = this.roundHalfUpCoin(amount);
                body.put(StringDecoder.StringResolver(""), rounded.toString());
            }
            body.put(StringDecoder.StringResolver(""), remark);
            if (extraAmount != null) {
                double extraValue = extraAmount;
                body.put(StringDecoder.StringResolver(""), extraValue);
            }
            body.put(StringDecoder.StringResolver(""), title);
            body.put(StringDecoder.StringResolver(""), sourceId);
            body.put(StringDecoder.StringResolver(""), description);
            body.put(StringDecoder.StringResolver(""), sourceType);
            body.put(StringDecoder.StringResolver(""), coinCode);
            body.put(StringDecoder.StringResolver(""), this.nextSeed());
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            body.toString();
            String encrypted = AESUtils.encrypt(body.toString());
            jsonObject.put(StringDecoder.StringResolver(""), encrypted);
            ((SecurityNetRequest)SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(1).build()).request();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        int i = 0;
        while (i < 10) {
            ++i;
        }
    }

}
