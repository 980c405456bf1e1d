/*
 * Builds the feedback screen: it inflates the binding, sizes the status bar spacer, attaches
 * FeedbackTextWatcher to keep the character count current, shows a decoded prefix followed by
 * getPhone(), and routes clicks through onClick.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch

class FeedbackActivity : SimpleActivity<ActivityFeedBackBinding>(
    R.layout.activity_feed_back
), View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdSwitch.setupStatusBar(this, false)
        binding.edtContentInput.addTextChangedListener(FeedbackTextWatcher(this))
        // The spacer takes the status bar height so that the content sits below the bar.
        binding.vLayoutBarState.layoutParams.height = getStatusBarHeight(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.tvPhone.text = StringDecoder.decode("") + getPhone()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the submit view is handled here, and clicks from any other id are ignored.
            R.id.tv_submit -> submit()
        }
    }

    private fun submit() {
    }
}
