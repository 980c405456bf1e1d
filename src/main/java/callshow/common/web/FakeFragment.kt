/*
 * Shows a web page in a fragment. setUrl stores the address and loads it at once only while a
 * WebView exists; otherwise onCreateView loads the stored address when it builds the view, and
 * onDestroyView destroys the WebView and drops it.
 */
package callshow.common.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** A main-screen tab that shows a web page ([setUrl]) and keeps navigation inside the tab. */
class FakeFragment : Fragment() {

    private var url: String? = null
    private var webView: WebView? = null

    fun setUrl(url: String?) {
        this.url = url
        webView?.let { view -> url?.let { view.loadUrl(it) } }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(inflater.context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // A plain WebViewClient makes link clicks load inside this WebView rather than in another
        // app.
        view.webViewClient = WebViewClient()
        webView = view
        url?.let { view.loadUrl(it) }
        return view
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
