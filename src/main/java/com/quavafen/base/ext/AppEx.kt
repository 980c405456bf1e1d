package com.quavafen.base.ext

import android.app.Application

/** Base application class of the app: the process entry the manifest names extends it. */
open class AppEx : Application()
