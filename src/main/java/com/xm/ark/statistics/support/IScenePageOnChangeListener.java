package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        ScenePageItem cur = getPageItem(i);
        SceneAdPath path = getScenePath();
        if (cur != null) {
            throw null;
        }
        new SceneAdPath(path);
        throw null;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public abstract SceneAdPath getScenePath();

    public abstract ScenePageItem getPageItem(int index);
}
