/*
 * The base class turns a subclass's layout id into a detached root view and gives subclasses view
 * lookup and a host reference. Subclasses supply the layout and fill the views in bindData.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class RewardContainer {
    private final View rootView;
    RewardDialogHost dialog;

    public RewardContainer(Context context, ViewGroup container, RewardDialogHost host) {
        this.dialog = host;
        // getLayoutId is called here, before any subclass field is set, so an override must not
        // depend on subclass state.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
    }


    //noinspection unchecked
    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Returns null when there is no root view, as well as when the id is absent.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @LayoutRes
    abstract int getLayoutId();


    public abstract void bindData(AdModuleExcitationBean bean);
}
