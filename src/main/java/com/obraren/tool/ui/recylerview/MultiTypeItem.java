package com.obraren.tool.ui.recylerview;

/**
 * @Description RecyclerView item
 *
 */
public interface MultiTypeItem {

    /**
     * 当前Item的类型
     */
    int getItemType();
}
