/*
 * Lists phone account handles in simple_list_item_1 rows. Each row's label is looked up from
 * TelecomManager at bind time, with the 1-based row number as fallback. A tap reports the holder's
 * current adapter position to the single listener.
 */
package com.quavafen.callmodule.ui.adapter;

import android.content.Context;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The SIM/phone accounts to place a call with, one row each showing the account's label. */
public class PhoneSelectAdapter extends RecyclerView.Adapter<PhoneSelectAdapter.Holder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<PhoneAccountHandle> handles;
    private final Context context;
    private OnItemClickListener listener;

    public PhoneSelectAdapter(List<PhoneAccountHandle> handles, Context context) {
        this.handles = handles;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PhoneAccountHandle handle = handles.get(position);
        CharSequence label = null;
        // The account is looked up on every bind. getPhoneAccount can throw SecurityException,
        // which is swallowed, and the row falls back to its number.
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        try {
            PhoneAccount account = telecomManager == null ? null : telecomManager.getPhoneAccount(handle);
            label = account == null ? null : account.getLabel();
        } catch (SecurityException ignored) {
        }
        // Example: the first row with no readable label shows "1".
        holder.text.setText(label != null ? label : String.valueOf(position + 1));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind. NO_POSITION, seen
            // while a row is being removed, drops the tap.
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return handles == null ? 0 : handles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
