package callshow.common.error

import androidx.fragment.app.Fragment

/** Placeholder page for a main-screen tab whose content cannot be built: an empty view. */
class ErrorFragment : Fragment()
