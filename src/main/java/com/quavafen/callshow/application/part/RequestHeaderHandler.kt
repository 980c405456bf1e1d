package com.quavafen.callshow.application.part

import android.content.Context
import com.xm.ark.adcore.core.PreLoadSuccessListener

/** The app's request-header source for the ad SDK: the context the device info is read from. */
class RequestHeaderHandler(@JvmField val headerSource: Context?) : PreLoadSuccessListener
