package com.quavafen.callmodule.ui.adapter

/** A recommended theme card was tapped. */
interface RecommendDialogClick {
    fun enter()
}
