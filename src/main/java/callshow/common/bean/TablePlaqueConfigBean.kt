package callshow.common.bean

/** One entry of the server's guide configuration: the [functionType] of a guide to enable (500-504, 600-602). */
class TablePlaqueConfigBean {
    var functionType: Int = 0
}
