/*
 * Base for startup checks. check returns false to let the chain continue and true to stop it, and
 * this default always returns false.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

abstract class CheckBase {

    List<Object> entries;
    List<Object> extras;

    /**
     * Both lists are created only when nextChain is null, as in CheckChain. Every other check
     * leaves them null.
     */
    CheckBase(CheckBase nextChain) {
        if (nextChain == null) {
            this.entries = new ArrayList<>();
            extras = new ArrayList<>();
        }
    }

    /**
     * 返回false，继续执行检查；返回true，中断检查
     */
    public boolean check(Context context) {
        return false;
    }
}
