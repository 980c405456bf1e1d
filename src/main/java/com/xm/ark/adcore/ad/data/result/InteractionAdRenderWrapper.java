/*
 * Wraps an interaction-ad render, passing it to AdRenderWrapper's constructor and also keeping it
 * here under its narrower type so the countdown calls can be forwarded to it unchanged.
 */
package com.xm.ark.adcore.ad.data.result;

import android.widget.TextView;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * 互动广告Render的Wrapper类
 */
public class InteractionAdRenderWrapper extends AdRenderWrapper implements IInteractionAdRender {

    protected final IInteractionAdRender delegate; // 代理的render对象

    /**
     * The same object is stored twice, once by the superclass and once here, so both wrappers
     * always forward to one render.
     */
    public InteractionAdRenderWrapper(IInteractionAdRender delegate){
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public TextView getCountdownTV() {
        TextView countdownTV = delegate.getCountdownTV();
        return countdownTV;
    }

    @Override
    public void renderCountdownTime(int countdownSec) {
        delegate.renderCountdownTime(countdownSec);
    }
}
