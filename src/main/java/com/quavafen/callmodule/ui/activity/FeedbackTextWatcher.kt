/*
 * Updates the feedback character counter after every edit, writing the text length plus a decoded
 * suffix into the activity's binding, and leaves the other two callbacks empty.
 */
package com.quavafen.callmodule.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.quavafen.callshow.StringDecoder

class FeedbackTextWatcher constructor(
    private val activity: FeedbackActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // For example, 12 characters show "12" followed by the decoded suffix.
        activity.binding.edtContentNum.text = (s.length.toString() + StringDecoder.decode("GQQAAQ=="))
    }
    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }
}
