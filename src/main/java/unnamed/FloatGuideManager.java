package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/** The floating guide window that is laid over a system settings page while the user looks for a switch. */
public final class FloatGuideManager {
    private static final FloatGuideManager INSTANCE = new FloatGuideManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View guideView;

    private FloatGuideManager() {
    }

    public static FloatGuideManager getInstance() {
        return INSTANCE;
    }

    /** Drops the guide steps still waiting to be shown. */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Takes the floating guide off the screen. */
    public void hide() {
        View view = guideView;
        if (view != null && view.isAttachedToWindow()) {
            WindowManager windowManager = (WindowManager) view.getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(view);
        }
    }

    /** Hides the guide and lets go of its view. */
    public void release() {
        clear();
        hide();
        guideView = null;
    }
}
