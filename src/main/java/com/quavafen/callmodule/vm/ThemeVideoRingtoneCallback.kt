/*
 * Receives the video-ringtone result. On success it hides the list. In every case it then applies
 * the current theme and posts the result to the set-theme LiveData.
 */
package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder

class ThemeVideoRingtoneCallback(private val model: ThemeShowViewModel) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        LogUtils.i(StringDecoder.decode("") + success)
        if (success) {
            model.setListVisible(false)
        }
        model.applyCurrentTheme()
        model.getSetThemeLiveData().postValue(success)
    }

}
