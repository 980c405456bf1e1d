package callshow.common.function.permission.notification

import android.view.View
import com.airbnb.lottie.LottieAnimationView

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showView() = show()

fun View.hide() {
    visibility = View.GONE
}

fun View.hideView() = hide()

/** Hides the view but keeps its space. */
fun View.conceal() {
    visibility = View.INVISIBLE
}

/** Shows the animation view and plays it from the start. */
fun LottieAnimationView.startLottie() {
    show()
    playAnimation()
}
