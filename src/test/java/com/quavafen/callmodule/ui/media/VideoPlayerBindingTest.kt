package com.quavafen.callmodule.ui.media

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** C2: the detail page's video player layout, inflated into a parent that asks for it, is attached there. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerBindingTest {

    @Test
    fun inflateAttachesToTheGivenParent() {
        val app = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(app)
        val binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(app), parent, true)
        assertSame(parent, binding.root.parent)
    }
}
