package com.quavafen.callshow.module.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.view.StartupView

/** Hot-start splash: shows the splash ad when the app comes back from the background, then closes. */
class LaunchAdActivity : AppCompatActivity(), StartupView.FinishCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startupView = StartupView(this)
        startupView.setFinishCallback(this)
        setContentView(startupView)
        startupView.requestShowAd()
    }

    override fun onFinish() {
        finish()
    }

    override fun show() {
    }
}
