package com.xm.push.bean

/** One local push item from the server's push list: its id and display style ("image…" sticky, "notify_image…" image notification). */
class PushConfig {
    var id: Int = 0
    var style: String? = null
}
