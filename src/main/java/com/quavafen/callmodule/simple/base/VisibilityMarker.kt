package com.quavafen.callmodule.simple.base

/**
 * [SimpleFragment]
 * @description 控制fragment可见状态的通知
 */
interface VisibilityMarker {
}
