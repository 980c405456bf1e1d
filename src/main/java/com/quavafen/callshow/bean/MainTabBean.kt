package com.quavafen.callshow.bean

/** One main-screen tab as the server sends it: position, kind, id and target url. */
class MainTabBean {
    var index: Int = 0
    var type: Int = 0
    var id: Int = 0
    var url: String? = null
}
