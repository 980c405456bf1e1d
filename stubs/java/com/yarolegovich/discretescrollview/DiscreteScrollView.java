// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.DiscreteScrollView), not on
// Maven Central: a RecyclerView that snaps one item to the centre and lets a transformer change the
// items by their distance from it.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private DiscreteScrollItemTransformer transformer;
    private int pendingCentre = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are laid out by a LinearLayoutManager and snapped by a PagerSnapHelper here,
        // unlike the library, which lays out and snaps them with its own layout manager.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    /**
     * The given time is ignored in this stub, unlike the library, where it sets how long an item
     * takes to move into the centre.
     */
    public void setItemTransitionTimeMillis(int millis) {
        // the snap animation of PagerSnapHelper has its own timing
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    /** The adapter position of the item nearest the centre, or NO_POSITION. */
    public int getCurrentItem() {
        View centre = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            float d = Math.abs(offsetFromCentre(getChildAt(i)));
            if (d < best) {
                best = d;
                centre = getChildAt(i);
            }
        }
        return centre == null ? NO_POSITION : getChildAdapterPosition(centre);
    }

    private float offsetFromCentre(View child) {
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float size = horizontal ? child.getWidth() : child.getHeight();
        float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
        float centre = horizontal ? getWidth() / 2f : getHeight() / 2f;
        return size == 0 ? 0 : (childCentre - centre) / size;
    }

    private void applyTransformer() {
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                transformer.transformItem(getChildAt(i), offsetFromCentre(getChildAt(i)));
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformer();
    }

    /** Scrolls so that this item sits in the centre once laid out. */
    @Override
    public void scrollToPosition(int position) {
        pendingCentre = position;
        super.scrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View view = pendingCentre == NO_POSITION ? null : layoutManager.findViewByPosition(pendingCentre);
        if (view != null) {
            pendingCentre = NO_POSITION;
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
            if (distance != null) {
                scrollBy(distance[0], distance[1]);
            }
        }
        applyTransformer();
    }
}
