/*
 * Shows an int value in the base class's TextView using a decoded format string, and hides the
 * view when the value is negative.
 */
package unnamed;

import android.os.Build;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * @description: 渲染TextView
 */
public class TextViewRenderer extends BaseTextViewRenderer {

    public TextViewRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int value) {
        TextView textView = getTextView();
        // Setting text is skipped when the base renderer holds no view.
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode("E1JG"), value));
        }
        // A negative value is still formatted into the text first and then hidden, while zero
        // stays visible: render(-1) hides the view, render(0) shows it.
        if (value < 0) {
            ViewUtils.hide(textView);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
