package com.quavafen.callshow.application

import android.app.Application

/**
 *
 * Application基类，方便扩展
 *
 */
abstract class ApplicationWrapper(protected val application: Application)
