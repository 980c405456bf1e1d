/*
 * Result object shared across the bind flow. WxBindManager fills it from server JSON through
 * fastjson, WxBindErrorListener and the listeners build failed results by hand, and
 * DefaultWxLoginListener serializes it back to JSON. fastjson reads and writes its four fields by
 * property name through these getters and setters.
 */
package com.xm.ark.base.wx;

import android.os.Build;

public class WxBindResult {
    //是否绑定成功
    private boolean success;
    // 结果码
    private int code;
    // 提示消息
    private String msg;
    // 数据
    private Object data;


    public int getCode() {
        int value = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public Object getData() {
        Object value = data;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getMsg() {
        String value = msg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public boolean isSuccess() {
        boolean value = success;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public void setCode(int code) {
        this.code = code;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setData(Object data) {
        this.data = data;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setSuccess(boolean success) {
        this.success = success;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
