package com.quavafen.callshow.application.part

import android.content.Context
import com.xm.ark.adcore.core.PreLoadSuccessListener

/** Gives the ad SDK the context its request headers (device info) are built from. */
abstract class RequestHeaderProvider(@JvmField val headerSource: Context?) : PreLoadSuccessListener
