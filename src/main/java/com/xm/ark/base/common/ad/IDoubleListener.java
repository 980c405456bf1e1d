package com.xm.ark.base.common.ad;

/** Result of a double-reward request: the doubled reward, or the error. */
public interface IDoubleListener {
    void onSuccess(int doubleReward);

    void onFail(String msg);
}
