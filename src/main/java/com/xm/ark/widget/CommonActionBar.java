/*
 * Title bar built entirely in code as a FrameLayout with three overlapping layers: a square back
 * icon at the start, a single-line centred title, and a container at the end that holds one text
 * menu. Pages set the title and the back click handler. They can also take the views through the
 * getters to style them, or add their own buttons to the container.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The SDK pages' title bar: a back button on the left, the title in the middle and a menu on the right. */
public class CommonActionBar extends FrameLayout {
    private final ImageView backButton;
    private final TextView title;
    private final LinearLayout menuContainer;
    private final TextView menu;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three children share this 48dp height, and the back button is a square of this size.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        addView(backButton, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine();
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.CENTER);
        // Equal start and end margins of one bar height keep the title text centred on the whole
        // bar while leaving the back icon's square free.
        titleParams.leftMargin = barHeight;
        titleParams.rightMargin = barHeight;
        addView(title, titleParams);

        menuContainer = new LinearLayout(context);
        menuContainer.setGravity(Gravity.CENTER_VERTICAL);
        menu = new TextView(context);
        menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        menu.setPadding(dp(12), 0, dp(12), 0);
        // The menu sits inside a container, so pages can add more views beside it in the same row.
        menuContainer.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(menuContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * Converts dp to pixels with the current display density, and the int cast truncates any
     * fraction. For example, 48dp at density 2.75 gives 132 px, and 12dp at density 1.5 gives 18
     * px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public TextView getMenu() {
        return menu;
    }

    /** Where the page's own action buttons go, next to {@link #getMenu()}. */
    public LinearLayout getMenuContainer() {
        return menuContainer;
    }
}
