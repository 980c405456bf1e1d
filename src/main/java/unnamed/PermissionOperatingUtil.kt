package unnamed

import androidx.fragment.app.Fragment
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.entity.AutoPermission

/**
 * Opens the not yet granted permissions of a permission dialog one after another: the user starts with
 * [tryOpenPermissions]; each time the dialog resumes, [startOperating] opens the next one.
 */
class PermissionOperatingUtil(
    adapter: PermissionListAdapter?,
    owner: Fragment,
    onAllOpen: () -> Unit
) : PermissionPresenter(adapter, owner, Runnable(onAllOpen)) {

    private var operating = false

    /** Opens the first permission still missing; false when none is. */
    fun tryOpenPermissions(permissions: List<AutoPermission>): Boolean {
        val next = permissions.firstOrNull { countRemaining(listOf(it)) > 0 } ?: return false
        operating = true
        handleItemClick(next)
        return true
    }

    /** While started, opens the next missing permission, or ends and calls [onDone] when none is left. */
    fun startOperating(permissions: List<AutoPermission>, onDone: () -> Unit) {
        if (operating && !tryOpenPermissions(permissions)) {
            operating = false
            onDone()
        }
    }

    fun refresh(permissions: List<AutoPermission>) = refresh(permissions, null)
}
