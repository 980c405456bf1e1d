package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Arouter接口
 */
interface NotificationProvider : IProvider {
    /**
     *  初始化
     */
    fun initialize(context: Context)
    /**
     *  通知栏是否被禁用
     */
    fun isBlocked(): Boolean
    /**
     *  是否支持
     */
    fun isSupported(): Boolean

    /** The user has an identity (is signed in). */
    fun hasUserIdentify(): Boolean

    /** The user's account is open (not cancelled). */
    fun isOpenAccount(): Boolean
}
