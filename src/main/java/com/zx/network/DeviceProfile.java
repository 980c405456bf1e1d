package com.zx.network;

/** The device description the module's native code builds. */
public class DeviceProfile {
}
