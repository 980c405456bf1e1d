package com.quavafen.callshow.bean

/** The groups of SDKs that `SdkInitializer.initSdk` starts, each at its own point of the start-up. */
enum class SdkType {
    Alive,
    Noya,
    Wake,
    Scene
}
