package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/** Shows a number in a text view; the view is only weakly held. */
public abstract class BaseTextViewRenderer {
    private final WeakReference<TextView> textViewRef;

    protected BaseTextViewRenderer(TextView textView) {
        this.textViewRef = new WeakReference<>(textView);
    }

    protected TextView getTextView() {
        return textViewRef.get();
    }

    public abstract void render(int value);
}
