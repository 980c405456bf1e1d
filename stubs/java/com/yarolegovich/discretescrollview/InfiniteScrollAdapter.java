// Stand-in for DiscreteScrollView's InfiniteScrollAdapter: wraps an adapter so its items repeat
// without end in both directions (it starts in the middle of a very long run).
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int CENTRE = Integer.MAX_VALUE / 2;
    private final RecyclerView.Adapter<T> wrapped;
    private DiscreteScrollView view;

    public InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    private int realCount() {
        return wrapped.getItemCount();
    }

    private int toReal(int position) {
        int count = realCount();
        return count == 0 ? RecyclerView.NO_POSITION : (position - CENTRE % count + count) % count;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof DiscreteScrollView) {
            view = (DiscreteScrollView) recyclerView;
        }
        recyclerView.scrollToPosition(CENTRE);
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, toReal(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(toReal(position));
    }

    @Override
    public int getItemCount() {
        return realCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    /** The position in the wrapped adapter of the item now in the centre. */
    public int getRealCurrentPosition() {
        int current = view == null ? RecyclerView.NO_POSITION : view.getCurrentItem();
        return current == RecyclerView.NO_POSITION ? 0 : toReal(current);
    }
}
