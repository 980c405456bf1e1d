package com.quavafen.callshow.application.part

import android.content.Context

/** The app's request-header source for the ad SDK: headers are built from this context. */
class RequestHeaderHandler(context: Context?) : RequestHeaderProvider(context)
