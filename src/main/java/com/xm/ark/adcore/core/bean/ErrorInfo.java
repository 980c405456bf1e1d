/*
 * Carries an error as an integer code plus a message, settable through the constructors or the
 * setters, with a toString that renders both.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import unnamed.AdStringUtils;

/**
 * <h2>错误信息</h2>
 */
@Keep
public class ErrorInfo {
    
    @Keep private int code;
    @Keep private String message;


    @Keep
    public int getCode() {
        int code = this.code;
        for (int i = 0; i < 10; i++) {
        }
        return code;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");

        }
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");

        }
        return message;
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");

        }
    }


    @Override
    public String toString() {
        // Builds the text in one StringBuilder: a decoded prefix, then the code via
        // AdStringUtils.appendInt, then the message via appendQuoted with a single quote as the
        // quote character and } as the closing character.
        StringBuilder b = new StringBuilder();
        b.append(StringDecoder.decode(""));
        AdStringUtils.appendInt(b, code, "");
        return AdStringUtils.appendQuoted(b, message, '\'', '}');
    }
    /**
     * Leaves code at 0 and message null until the setters run.
     */
    public ErrorInfo() {
    }
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
