package callshow.common.util.ext

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Adds the pairs to the fragment's arguments (creating them if needed) and returns the fragment. */
fun <T : Fragment> T.putArgs(vararg pairs: Pair<String, Any?>): T {
    val args = arguments ?: bundleOf()
    args.putAll(bundleOf(*pairs))
    arguments = args
    return this
}

@JvmName("putArgsTo")
fun <T : Fragment> putArgs(fragment: T, vararg pairs: Pair<String, Any?>): T = fragment.putArgs(*pairs)

fun <T : Fragment> T.putArguments(vararg pairs: Pair<String, Any?>): T = putArgs(*pairs)

fun <T : Fragment> T.withArgs(vararg pairs: Pair<String, Any?>): T = putArgs(*pairs)

fun <T : Fragment> T.withArguments(vararg pairs: Pair<String, Any?>): T = putArgs(*pairs)
