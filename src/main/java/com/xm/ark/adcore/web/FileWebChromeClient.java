/*
 * Base chrome client that forwards every file-chooser request, from both WebView and the DWebView
 * bridge, to the one FileChooserListener given at construction; that listener must be non-null
 * when a chooser opens.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileWebChromeClient extends WebChromeClient implements DWebView.FileChooser {
    private FileChooserListener listener;

    public FileWebChromeClient(FileChooserListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.listener.onShowFileChooser(filePathCallback);
        // Returning true tells WebView that the listener now owns filePathCallback and must invoke
        // it, with null if the user cancels.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        this.listener.openFileChooser(valueCallback, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // capture is dropped, so both overloads reach the listener the same way.
        this.listener.openFileChooser(valueCallback, acceptType);
    }

    public interface FileChooserListener {
        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType);

        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
    }
}
