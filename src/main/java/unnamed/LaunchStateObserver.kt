package unnamed

import androidx.lifecycle.Observer

class LaunchStateObserver(val stateHolder: LifecycleCheckTask) : Observer<String?> {
    // Any new value starts the following task, if there is one
    override fun onChanged(t: String?) {
        stateHolder.getNextTask()?.execute()
    }
}
