package unnamed;

import android.animation.Animator;
import android.view.View;

/** Makes the animators that move a view in or out. */
public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
