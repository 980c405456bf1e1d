package com.xm.ark.support.functions.withdraw;

import android.os.Bundle;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.support.functions.FunctionEntrance;

/** The red-packet withdraw screen: opens the withdraw web page. */
public class WithdrawActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunctionEntrance.launchWithDrawActivity(this);
        finish();
    }
}
