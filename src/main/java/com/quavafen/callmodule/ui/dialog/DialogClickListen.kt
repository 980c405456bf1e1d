package com.quavafen.callmodule.ui.dialog

/** Callback of the old-user recommendation dialog: the user asked for other themes. */
interface DialogClickListen {
    fun reload()
}
