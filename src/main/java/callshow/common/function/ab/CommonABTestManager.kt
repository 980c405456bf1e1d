package callshow.common.function.ab

import android.os.Handler
import android.os.Looper
import com.obraren.tool.utils.MmkvStore
import java.util.concurrent.ConcurrentHashMap

/**
 * A/B test groups by test id (385 launch flow, 388 day-first guide, 392 new-user setting).
 * A result is a group number and the group's key; results are kept in MMKV so a user stays in
 * the same group. A test with no stored result answers the default group (0, "").
 * Callbacks run on the main thread.
 */
object CommonABTestManager {

    private const val KEY_PREFIX = "key_ab_test_"
    private val results = ConcurrentHashMap<Int, Pair<Int, String>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Loads the stored results of the known tests. */
    @JvmStatic
    fun init() {
        listOf(385, 388, 392).forEach { load(it) }
    }

    /** Answers the group of test [testId]. */
    @JvmStatic
    fun fetch(testId: Int, callback: (Int, String) -> Unit) {
        val result = results[testId] ?: load(testId)
        mainHandler.post { callback(result.first, result.second) }
    }

    @JvmStatic
    fun queryTest(testId: Int, callback: (Int, String) -> Unit) = fetch(testId, callback)

    @JvmStatic
    fun requestResult(testId: Int, callback: (Int, String) -> Unit) = fetch(testId, callback)

    private fun load(testId: Int): Pair<Int, String> {
        val stored = MmkvStore.getString(KEY_PREFIX + testId, "") ?: ""
        val group = stored.substringBefore('|').toIntOrNull() ?: 0
        val result = group to stored.substringAfter('|', "")
        results[testId] = result
        return result
    }
}
