package com.xm.ark.support.functions.promote;

/** Result of a promotion link request: the link, or failure. */
public interface IPromoteCallback {
    void getLinkResult(boolean success, String link);
}
