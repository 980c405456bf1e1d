/*
 * Handles a tap in the phone-account chooser. It fetches the active call from CallManager and,
 * when the position indexes into handles, selects that account for the call with setDefault false.
 * That index is the adapter position reported by PhoneSelectAdapter over the same handle list.
 */
package com.quavafen.callmodule.ui.activity;

import android.app.Dialog;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;

import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;

import java.util.List;

/** Places the waiting outgoing call with the tapped phone account and closes the chooser. */
class PhoneItemClickListener implements PhoneSelectAdapter.OnItemClickListener {

    private final List<PhoneAccountHandle> handles;
    private final Dialog dialog;

    PhoneItemClickListener(List<PhoneAccountHandle> handles, Dialog dialog) {
        this.handles = handles;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        Call call = CallManager.getInstance().getActiveCall();
        if (call != null && position >= 0 && position < handles.size()) {
            call.phoneAccountSelected(handles.get(position), false);
        }
        // The chooser is dismissed in every case, even with no active call or an out-of-range
        // position.
        dialog.dismiss();
    }
}
