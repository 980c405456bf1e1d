/*
 * Shows a theme detail page: a back button that finishes the activity above a
 * FakeWebThemeDetailFragment built from the injected fields. initView sets the status bar style,
 * then packs themeId, title, video URL and cover URL into a ThemeData flagged as a theme of type
 * 1. It hands that ThemeData, with webUrl, widthDp and heightDp, to the fragment's newInstance.
 * initData does nothing.
 */
package com.quavafen.callmodule.fakepage.activity

import android.os.Build
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppSystemUtils
import kotlin.jvm.JvmField

@Route(path = "/fakepage/FakeWebThemeDetailActivity")
class FakeWebThemeDetailActivity : AbstractActivity<ViewBinding>() {

    companion object {
        @JvmField
        val defaultCode = 0
    }

    /**
     * Passed on as a string, so the fallback -1 becomes the id "-1" and 42 becomes "42".
     */
    @Autowired
    @JvmField
    var themeId = -1L

    @Autowired
    @JvmField
    var themeTitle = ""

    @Autowired
    @JvmField
    var videoUrl = ""

    @Autowired
    @JvmField
    var detailCoverUrl = ""

    @Autowired
    @JvmField
    var webUrl = ""

    /**
     * Width and height in dp handed unchanged to the fragment's newInstance.
     */
    @Autowired
    @JvmField
    var widthDp = 264

    @Autowired
    @JvmField
    var heightDp = 52

    /**
     * Returns the concrete binding as ViewBinding, so initView must cast it back to reach ivBack.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        var binding = ActivityFakeWebThemeDetailBinding.inflate(inflater)
        for (i in 1..10) {
            for (i in 1..10) {
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return binding
    }

    override fun initView() {
        AppSystemUtils.setStatusBarStyle(this, false)
        binding.run {
            this as ActivityFakeWebThemeDetailBinding
            ivBack.setOnClickListener(FakeWebThemeDetailCloseListener(this@FakeWebThemeDetailActivity))
            // commitNow attaches the fragment synchronously, before initView returns.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_container,
                    FakeWebThemeDetailFragment.newInstance(
                        ThemeData().apply {
                            // Inside apply the bare names videoUrl and detailCoverUrl mean the
                            // ThemeData properties being set, so the activity's values need the
                            // this@ qualifier; themeTitle has no such clash.
                            id = this@FakeWebThemeDetailActivity.themeId.toString()
                            isTheme = true
                            title = themeTitle
                            type = 1
                            videoUrl = this@FakeWebThemeDetailActivity.videoUrl
                            detailCoverUrl =
                                this@FakeWebThemeDetailActivity.detailCoverUrl
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                println("i am a java")
                            }
                        }, webUrl, widthDp, heightDp
                    ),
                    StringDecoder.decode("")
                )
                .commitNow()
        }
    }

    override fun initData() {

    }

}
