// Stand-in for DSBridge's wendu.dsbridge.DWebView (JitPack-only): a WebView. The JavaScript bridge
// of DSBridge (its injected script and call protocol) is not rebuilt.
package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class DWebView extends WebView {

    /** A WebChromeClient that can also open the file chooser of older WebViews. */
    public interface FileChooser {
        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }

    private final java.util.Map<String, Object> javascriptObjects = new java.util.HashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs a script in the page, on the UI thread. */
    public void evaluateJavascript(String script) {
        post(() -> super.evaluateJavascript(script, null));
    }

    /** Whether a native method of that name is there for JavaScript to call; none is registered in this stand-in. */
    public boolean checkMethod(String method) {
        return false;
    }

    /** Registers an object whose methods the page may call, under a namespace (null: the default one). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }
}
