package unnamed

import androidx.lifecycle.Observer

class UpdateStateObserver(
    val stateSource: DayFirstCheckTask
) : Observer<String?> {

    // Any new value starts the following task, if there is one
    override fun onChanged(value: String?) {
        stateSource.getNextTask()?.execute()
    }
}
