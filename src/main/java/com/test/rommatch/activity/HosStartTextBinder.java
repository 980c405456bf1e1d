/*
 * Parses the guide activity's hos_start_1 string resource as HTML, puts it into the view handed to
 * accept, and makes that view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.PhoneNumberCallback;

public final class HosStartTextBinder implements PhoneNumberCallback {
   public final HosAutoStartGuideActivity activity;

   @Override
   public void accept(Object o) {
      HosAutoStartGuideActivity guideActivity = this.activity;
      // The object must be a TextView or the cast throws; flag 0 passed to fromHtml is
      // HtmlCompat.FROM_HTML_MODE_LEGACY.
      TextView textView = (TextView)o;
      textView.setText(HtmlCompat.fromHtml(guideActivity.getString(R.string.hos_start_1), 0));
      textView.setVisibility(View.VISIBLE);
   }

   public HosStartTextBinder(HosAutoStartGuideActivity activity) {
      this.activity = activity;
   }
}
