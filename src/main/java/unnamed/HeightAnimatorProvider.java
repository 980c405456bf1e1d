/*
 * Supplies one ObjectAnimator that animates a float view property, named by a decoded string, from
 * the view's measured height down to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quavafen.callshow.StringDecoder;

public class HeightAnimatorProvider implements AnimatorProvider {
    @Override
    public Animator[] createAnimators(View view) {
        // An unmeasured view reports a height of 0, so the animation then runs from 0 to 0.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, StringDecoder.decode(""),
                        view.getMeasuredHeight(), 0)
        };
    }
}
