package callshow.common.mine

import androidx.lifecycle.ViewModel

/** Base of the "Mine" tab's view models. */
open class BaseMineViewModel : ViewModel()
