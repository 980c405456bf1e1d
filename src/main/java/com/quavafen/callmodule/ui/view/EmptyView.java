/*
 * Placeholder frame that inflates the empty_view layout and lets callers swap its logo image and
 * tip text.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callmodule.R;

public class EmptyView extends FrameLayout {

    private ImageView mIvEmptyLogo;
    private TextView mTvEmptyTis;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so both child views are found before any setter runs.
     * Inflating with a null parent drops the layout root's own layout_ attributes, and addView
     * then gives it the FrameLayout default of match_parent both ways.
     */
    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        addView(inflate);
        mIvEmptyLogo = inflate.findViewById(R.id.iv_empty_logo);
        mTvEmptyTis = inflate.findViewById(R.id.tv_empty_tips);
    }

    /**
     * Both setEmptyLogo overloads replace the same ImageView's content, this one from a drawable
     * resource and the other from a Drawable object.
     */
    public void setEmptyLogo(int resId){
        mIvEmptyLogo.setImageResource(resId);
        for (int i = 0; i < 10; i++) {}
    }

    public void setEmptyTips(CharSequence tips){
        mTvEmptyTis.setText(tips);
        for (int i = 0; i < 10; i++) {}
    }

    public void setEmptyLogo(Drawable resId){
        mIvEmptyLogo.setImageDrawable(resId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
