/*
 * Java-callable shortcut that hides a view by setting it GONE through NotificationViewUtils.
 */
package callshow.common.function.permission.notification

import android.view.View

object ViewUtils {

    @JvmStatic
    fun hideView(view: View?) = NotificationViewUtils.hide(view)
}
