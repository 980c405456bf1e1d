/*
 * ARouter injector that copies seven intent extras into the id, title, URL and size fields of
 * FakeWebThemeDetailActivity. Each key comes from StringDecoder.decode, and any extra that is
 * missing leaves the field's declared default.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FakeWebThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: FakeWebThemeDetailActivity = target as FakeWebThemeDetailActivity

        // Primitive extras take the field as the default, so themeId stays -1 when none is passed.
        substitute.themeId = substitute.intent.getLongExtra(StringDecoder.decode(""), substitute.themeId)
        // A null extras bundle, or a stored null string, falls back to the current field through
        // the elvis operator, so these String fields never receive null.
        substitute.themeTitle =
            substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.themeTitle) ?: substitute.themeTitle
        substitute.videoUrl =
            substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.videoUrl) ?: substitute.videoUrl
        substitute.detailCoverUrl =
            substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.detailCoverUrl) ?: substitute.detailCoverUrl
        substitute.webUrl = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.webUrl) ?: substitute.webUrl
        // Sizes keep 264 and 52 when the caller passes none.
        substitute.widthDp = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.widthDp)
        substitute.heightDp = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.heightDp)
    }
}
