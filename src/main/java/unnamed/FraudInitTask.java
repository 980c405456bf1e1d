/*
 * Runnable that initializes the TongDun FMAgent with the given options and then fetches a
 * black-box device token through FMAgent.onEvent. The token is stored in
 * DeviceIdManager.storedPair with code 1. DeviceIdManager.dispatchResult is then posted to the UI
 * thread with the token, DeviceIdManager.startTime and code 1.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;

import com.xm.ark.base.utils.thread.ThreadUtils;

import com.quavafen.callshow.StringDecoder;

public final class FraudInitTask  implements Runnable {
      public final Context context;
      public final TDOption tdOption;

    @Override
    public final void run() {
        Context context = this.context;
        TDOption option = this.tdOption;
        try {
            // An init failure is only logged and execution continues, so onEvent is still called
            // after a failed init.
            FMAgent.init(context , option);
        } catch (Exception e) {
            StringDecoder.decode("");
            e.printStackTrace();
        }

        String blackBox = FMAgent.onEvent(context);
        StringDecoder.decode("");
        SystemClock.elapsedRealtime();
        StringDecoder.decode("");
        DeviceIdManager.storedPair = new Pair<>(blackBox, 1);
        // startTime is read on this worker thread before posting, so the UI-thread lambda receives
        // the value current at this point.
        long startTime = DeviceIdManager.startTime;
        ThreadUtils.runInUIThread(() -> DeviceIdManager.dispatchResult(blackBox, startTime, 1));
        for (int i = 0; i < 10; i++) {}

    }

    public  FraudInitTask(Context context, TDOption tdOption) {
        this.context = context;
        this.tdOption = tdOption;
    }


}
