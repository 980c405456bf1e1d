/*
 * Resizes the activity's content child when the soft keyboard opens or closes. A global-layout
 * listener on that child reads the window's visible frame after each layout pass. When the visible
 * height changes and more than a quarter of the content height is hidden, the child is shrunk to
 * the visible height plus the status bar height. Otherwise it is restored to the full content
 * height. unregister removes the listener.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

public class SoftInputResizer {

    private final FrameLayout content;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private View contentChild;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always sets a height.
     */
    private int lastVisibleHeight;

    public SoftInputResizer(Activity activity) {
        this.content = activity.findViewById(android.R.id.content);
        // Precondition: the content frame must already have a child, so construct this after
        // setContentView, or the listener registration below fails.
        this.contentChild = content.getChildAt(0);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout(SoftInputResizer.this);
                if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT)
                {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // This is the child's own params object, so the height changes below take effect on the
        // following requestLayout.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    static void adjustLayout(SoftInputResizer softInputResizer) {
        Rect r = new Rect();
        softInputResizer.contentChild.getWindowVisibleDisplayFrame(r);
        // 获取当前窗口的可见高度
        int visibleHeight = r.bottom - r.top;

        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        // Skipping unchanged heights matters because requestLayout causes another layout pass,
        // which calls this listener again.
        if (visibleHeight != softInputResizer.lastVisibleHeight) {

            softInputResizer.lastVisibleHeight = visibleHeight;

            // 获取根视图的高度
            final int rootHeight = softInputResizer.content.getMeasuredHeight();

            // 根视图高度与可见高度之差
            int heightDifference = rootHeight - visibleHeight;

            // Example: root 2000 px and visible 1200 px give a difference of 800, above 500, so
            // the height becomes 1200 plus the status bar height; visible 1950 px gives 50, so the
            // height resets to 2000.
            if (heightDifference > (rootHeight / 4)) {
                // 键盘弹出，需要布局适配
                softInputResizer.contentParams.height = rootHeight - heightDifference + StatusBarUtil.getStatusBarHeight(softInputResizer.content.getResources());
                softInputResizer.contentChild.requestLayout();
            } else {
                softInputResizer.contentParams.height = rootHeight;
                softInputResizer.contentChild.requestLayout();
            }
        }

        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }

        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
    }

    public void unregister() {
        // The listener field is nulled after removal, so repeated calls do nothing.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
