package com.quavafen.callmodule.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * The app's device-admin receiver. The permission repair page (item 14) asks the user to make the
 * app a device admin, which keeps it from being killed; no admin policy is used.
 */
class MyDeviceReceiver : DeviceAdminReceiver()
