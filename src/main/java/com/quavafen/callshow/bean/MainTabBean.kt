package com.quavafen.callshow.bean

/** One main-screen tab as the server sends it: position, kind, id, shown name and target url. */
class MainTabBean {
    var index: Int = 0
    var name: String? = null
    var type: Int = 0
    var id: Int = 0
    var url: String? = null
}
