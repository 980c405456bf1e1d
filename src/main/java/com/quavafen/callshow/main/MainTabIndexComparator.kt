/*
 * Orders tab beans by ascending index, for sorting tabs before their pages are built.
 */
package com.quavafen.callshow.main

import com.quavafen.callshow.bean.MainTabBean

class MainTabIndexComparator : Comparator<MainTabBean> {
    override fun compare(left: MainTabBean, right: MainTabBean): Int {
        return compareValues(left.index, right.index)
    }
}
