/*
 * Builds a single animator that moves a float property of the child, named through StringDecoder,
 * from the root view's width down to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quavafen.callshow.StringDecoder;

public class SlideOutAnimatorFactory implements AnimatorProvider {

    @Override
    public Animator[] createAnimators(View child) {
        Animator animator =
                ObjectAnimator.ofFloat(
                        child,
                        StringDecoder.decode(""),
                        child.getRootView().getWidth(),
                        0.0F);
        return new Animator[] {animator};
    }
}
