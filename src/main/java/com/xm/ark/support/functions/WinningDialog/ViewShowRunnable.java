package com.xm.ark.support.functions.WinningDialog;

import com.xm.ark.support.R;
import com.xm.ark.adcore.utils.common.ViewUtils;

import java.util.Objects;

public final class ViewShowRunnable
implements Runnable {
    public final GeneralWinningDialog2 dialog;

    public ViewShowRunnable(GeneralWinningDialog2 generalWinningDialog2) {
        this.dialog = generalWinningDialog2;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(this.dialog);
        ViewUtils.show(dialog.findViewById(R.id.sceneAdSd_more_btn));
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
