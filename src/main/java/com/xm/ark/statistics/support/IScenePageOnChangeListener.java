/*
 * Adapts ViewPager page-change callbacks for scene tracking: subclasses supply the scene ad path
 * and the page item for a given index. Only page selection does any work, and the scroll callbacks
 * are left empty.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ScenePageItem cur = getPageItem(position);
        SceneAdPath path = getScenePath();
        if (cur != null) {
            throw null;
        }
        new SceneAdPath(path);
        throw null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Supplies the base path that is copied when a page is selected.
     */
    public abstract SceneAdPath getScenePath();

    /**
     * May return null for an index that has no tracked item.
     */
    public abstract ScenePageItem getPageItem(int index);
}
