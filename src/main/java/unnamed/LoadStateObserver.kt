package unnamed

import androidx.lifecycle.Observer

class LoadStateObserver(
    val stateSource: DayFirstCheckTask
) : Observer<String?> {

    // Any new value starts the following task, if there is one
    override fun onChanged(t: String?) {
        stateSource.getNextTask()?.execute()
    }
}
