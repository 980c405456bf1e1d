/*
 * On subscription, emits at most one call for loadMissedCalls to announce: the first missed entry
 * in today's call log that is not already stored. Nothing is emitted when the permission is
 * missing or no such entry exists, but onComplete is always sent.
 */
package com.quavafen.callmodule.util;

import android.content.Context;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.List;

final class CallLogLoader implements ObservableOnSubscribe<CallLogEntity> {

    final WeakReference contextRef;

    CallLogLoader(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void subscribe(final ObservableEmitter<CallLogEntity> emitter) throws Exception {
        boolean save = false;
        if (CallLogHelper.hasCallLogPermission((Context) contextRef.get())) {
            List<CallLogEntity> history = CallLogHelper.queryRecentCallLogs((Context) contextRef.get());
            for (CallLogEntity data : history) {
                // 3 is the missed-call type in CallLog.Calls.
                if (data.getType() == 3) {
                    if (!CallLogHelper.existsByCallId(data.getCallId()) && !save) {
                        //只显示最近一次的未接电话
                        save = true;
                        emitter.onNext(data);
                    }
                }
            }
        }
        emitter.onComplete();
    }
}
