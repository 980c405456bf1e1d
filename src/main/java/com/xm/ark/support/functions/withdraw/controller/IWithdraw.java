package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;

/** A withdraw request built step by step: start it, say who hears the answer, then send one of the requests. */
public interface IWithdraw {
    IWithdraw newRequest();

    IWithdraw success(ResultListener listener);

    IWithdraw fail(ResultListener listener);

    void customizeWithdrawApply(int withdrawType, double amount, int platform);

    void customizeWithdrawApply(String standard, int withdrawType, double amount, int platform);

    void withdrawTasks();

    void withdraw();
}
