package com.quavafen.callmodule.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/** The saved look of the call-show answer/reject controls: style ids and button image resources. */
@Entity
class CustomCallEntity {
    @Id
    var id: Long = 0
    var type: Int = 0
    var wayId: Int = 0
    var acceptWay: Int = 0
    var centerRes: Int = 0
    var acceptRes: Int = 0
    var rejectRes: Int = 0
}
