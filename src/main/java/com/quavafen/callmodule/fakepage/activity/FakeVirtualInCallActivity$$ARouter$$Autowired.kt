/*
 * ARouter injector for FakeVirtualInCallActivity: inject casts the target to that activity and
 * copies three intent extras into its showCloseButton, topImageRes and bottomImageRes fields. The
 * keys come from StringDecoder.decode.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FakeVirtualInCallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target of another type makes this cast throw ClassCastException.
        val substitute: FakeVirtualInCallActivity = target as FakeVirtualInCallActivity

        // Each read passes the field's current value as the default, so a missing extra leaves the
        // declared value in place: false, -1 and -1.
        substitute.showCloseButton = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.showCloseButton)
        substitute.topImageRes = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.topImageRes)
        substitute.bottomImageRes = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.bottomImageRes)
    }
}
