/*
 * Click handler for the guide dialog's main button. It records a statistics key/value event
 * through the dialog's context and asks AppWidgetUtils to add the widget shortcuts using the
 * clicked view's context. It then dismisses the dialog, so the checkbox choice and the caller's
 * callback are handled, and finally reports the click to analytics.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

public final class ShortcutClickListener implements View.OnClickListener {
    public ShortcutClickListener(WidgetGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WidgetGuideDialog dialog = this.dialog;
        StatisticsManager.getInstance(dialog.getContext())
                .reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public final WidgetGuideDialog dialog;
}
