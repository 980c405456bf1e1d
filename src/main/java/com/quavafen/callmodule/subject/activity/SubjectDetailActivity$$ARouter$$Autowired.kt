/*
 * Fills a SubjectDetailActivity's fields from its launching intent. ARouter calls inject on it as
 * an ISyringe. The id, name and description each keep their current value when no matching extra
 * is present.
 */
package com.quavafen.callmodule.subject.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as SubjectDetailActivity
        // getIntExtra returns the current categoryId, -1 by default, when the extra is absent.
        substitute.categoryId = substitute.intent.getIntExtra(
            StringDecoder.decode(
                ""
            ), substitute.categoryId
        )
        // Checking extras for null first makes the `!!` below unable to throw, so a launch with no
        // extras at all keeps the defaults.
        substitute.categoryName = if (substitute.intent.extras == null) substitute.categoryName else substitute.intent.extras!!
            .getString(StringDecoder.decode(""), substitute.categoryName)
        substitute.categoryDesc = if (substitute.intent.extras == null) substitute.categoryDesc else substitute.intent.extras!!
            .getString(StringDecoder.decode(""), substitute.categoryDesc)
    }
}
