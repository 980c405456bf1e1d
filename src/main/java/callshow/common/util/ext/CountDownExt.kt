package callshow.common.util.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down from [countDownSeconds] to 1 on the main thread, calling [onTick] once a second with
 * the seconds left, then [onFinish]. Cancel the returned job to stop it.
 */
fun countDown(
    countDownSeconds: Int,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit,
    coroutineScope: CoroutineScope
): Job = coroutineScope.launch(Dispatchers.Main) {
    for (left in countDownSeconds downTo 1) {
        onTick(left)
        delay(1000L)
    }
    onFinish()
}
