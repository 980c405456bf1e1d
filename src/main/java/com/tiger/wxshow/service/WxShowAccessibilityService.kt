package com.tiger.wxshow.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/**
 * The accessibility service of the WeChat call-show feature. The app only checks whether it is
 * enabled and running (ShowApplication, WxShowProvider) and starts it again when it is enabled
 * but not running; it handles no events of its own.
 */
class WxShowAccessibilityService : AccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }
}
