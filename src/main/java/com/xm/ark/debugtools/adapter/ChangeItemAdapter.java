/*
 * A RecyclerView adapter that draws each choice as a padded TextView and keeps one selected index.
 * A tap moves the selection and redraws the list. The select dialog reads getSelectedPosition when
 * saving and calls resetSelection on close.
 */
package com.xm.ark.debugtools.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.debugtools.model.subitem.ExpandItem;

import java.util.List;

/** The choices of a select dialog; a tap selects one (highlighted). */
public class ChangeItemAdapter extends RecyclerView.Adapter<ChangeItemAdapter.Holder> {
    private final List<ExpandItem> items;
    /**
     * Starts at 0, so the first choice is selected until the user taps another one.
     */
    private int selectedPosition;

    public ChangeItemAdapter(List<ExpandItem> items) {
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Back to the first choice. */
    public void resetSelection() {
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = PxUtils.dip2px(12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.textView.setText(items.get(position).getTitle());
        // Every row's background is set, highlighted or transparent, because a recycled view may
        // still carry an old highlight.
        holder.textView.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        holder.textView.setOnClickListener(v -> {
            // Reads the holder's position at tap time, since the bound position can be stale after
            // the list changes.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
