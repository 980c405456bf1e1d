package com.xm.push.bean

/** Minimum time in millis between two sticky notifications. */
class PushInterval {
    var timestamp: Long = 0L
}
