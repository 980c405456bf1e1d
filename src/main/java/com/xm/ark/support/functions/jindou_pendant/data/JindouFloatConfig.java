package com.xm.ark.support.functions.jindou_pendant.data;

/** The bean pendant: coins per watch, watches per day and watches left. */
public class JindouFloatConfig {
    private int coin;
    private int config;
    private int remain;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getConfig() {
        return config;
    }

    public void setConfig(int config) {
        this.config = config;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
