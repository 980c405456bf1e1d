/*
 * Holds the process-wide binder that sends WeChat user info to the server and remembers a
 * successful bind. bindWeChatInfoToAccount rejects a null user or an already-bound state with a
 * code -1 result. Otherwise it posts through WxBindNetController: the reply is parsed in
 * handleBindResponse and errors are mapped by WxBindErrorListener. A non-null listener is called
 * on each of these paths.
 */
package com.xm.ark.base.wx;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseApplicationProxy;

import org.json.JSONObject;

public class WxBindManager {
    private static WxBindManager sInstance;
    private final WxBindNetController mNetController;
    // 绑定结果
    private boolean mIsWxBind;

    public WxBindManager(Context context) {
        mNetController = new WxBindNetController(context);
        mIsWxBind = false;
    }

    /**
     * The instance is built on the first call from BaseApplicationProxy.getContext, so that
     * context must be available by then.
     */
    public static WxBindManager getInstance() {
        if (sInstance == null) {
            sInstance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        WxBindManager wxBindManager = sInstance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return wxBindManager;
    }

    private void handleBindResponse(Response.Listener<WxBindResult> listener, JSONObject response) {
        String logMessage = StringDecoder.decode("") + response;
        // The whole JSON reply is parsed into WxBindResult. When its code is 0, success is forced
        // to true and the bind is recorded; any other code, for example 5, leaves success as
        // parsed.
        WxBindResult result = JSON.parseObject(response.toString(), WxBindResult.class);
        if (result != null && result.getCode() == 0) {
            result.setSuccess(true);
            mIsWxBind = true;
        }
        if(listener != null) {
            listener.onResponse(result);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> listener) {
        if(userInfo == null) {
            if(listener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                wxBindResult.setSuccess(false);
                listener.onResponse(wxBindResult);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // A bind after a success is refused locally with code -1, and no network call is made.
        if(mIsWxBind) {
            if(listener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                wxBindResult.setSuccess(false);
                listener.onResponse(wxBindResult);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The success reply goes to handleBindResponse, and the error path goes through
        // WxBindErrorListener with the same listener.
        mNetController.bindWx(userInfo.getIconUrl(),userInfo.getNickName(),userInfo.getOpenId(),userInfo.getUnionId()
                               ,(response) -> {
                                    handleBindResponse(listener,response);
                                },new WxBindErrorListener(listener));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 当前是否已经进行绑定
     */
    public boolean isWxBind() {
        // Reflects only binds made through this instance since the process started.
        boolean isBind = mIsWxBind;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isBind;
    }
}
