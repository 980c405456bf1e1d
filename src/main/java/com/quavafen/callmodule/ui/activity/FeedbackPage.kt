package com.quavafen.callmodule.ui.activity

import android.content.Context
import com.quavafen.callshow.StringDecoder
import com.xm.ark.utils.StatusBarUtil

/** Height of the status bar, for the bar placeholder at the top of a page. */
internal fun getStatusBarHeight(context: Context): Int = StatusBarUtil.getStatusBarHeight(context.resources)

/** The service phone number shown on the feedback page. */
internal fun getPhone(): String = StringDecoder.decode("")
