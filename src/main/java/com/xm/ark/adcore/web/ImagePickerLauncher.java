/*
 * Runnable that starts an image-picking activity for result from CommonWebViewActivity. It targets
 * external image media with an action and MIME type taken from StringDecoder, under request code
 * 10000.
 */
package com.xm.ark.adcore.web;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

class ImagePickerLauncher implements Runnable {
    final CommonWebViewActivity activity;

    ImagePickerLauncher(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override
    public void run() {
        ComponentActivity componentActivity = this.activity;
        Objects.requireNonNull(componentActivity);
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
        // The result returns to the activity's onActivityResult with request code 10000, so that
        // handler must match the same number.
        componentActivity.startActivityForResult(intent, 10000);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
