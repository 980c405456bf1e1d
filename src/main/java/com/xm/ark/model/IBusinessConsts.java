/*
 * Declares a shared constant key whose text is resolved once, when the interface is initialised,
 * through StringDecoder.
 */
package com.xm.ark.model;

import com.quavafen.callshow.StringDecoder;

public interface IBusinessConsts {

    /**
     * 用于存储返回键跳转路由的key
     */
    String KEY_BACK_ROUTE = StringDecoder.StringResolver("");
}
