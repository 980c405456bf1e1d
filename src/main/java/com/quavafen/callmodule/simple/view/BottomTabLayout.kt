/*
 * Builds a row of equally weighted BottomTabView children from a list of TabViewState and keeps
 * one of them selected, showing the matching fragment in R.id.main_fragment_container of the host
 * activity. setup must run first, because it stores the activity, data and interceptor. It then
 * creates one child per entry, so child index, data index and view tag are the same number, and
 * selects the initial position through setPosition. setPosition asks the interceptor, resets every
 * child, highlights the new one and then runs a fragment transaction that finds fragments by each
 * entry's title.
 */
package com.quavafen.callmodule.simple.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.R

/**
 * 底部TAB布局
 */
class BottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Tab data in display order; after setup, entry i backs child view i, and setPosition indexes
     * this list with the same position.
     */
    var mDatas: List<TabViewState> = ArrayList<TabViewState>()
        get() {
            val datas = field
            val now = System.currentTimeMillis()
            if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
            return datas
        }
        set(mDatas) {
            field = mDatas
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * Optional veto for selection changes; while it is null, setPosition never blocks a request.
     */
    private var mInterceptor: TabInterceptor? = null

    /**
     * Host whose supportFragmentManager shows the tab fragments; it is lateinit, so a setPosition
     * before setup throws once it reaches showFragment.
     */
    private lateinit var baseActivity: FragmentActivity

    // 最近一次请求切换的位置
    private var mTargetPosition = 0

    /**
     * 设置数据
     *
     * @param activity          宿主Activity
     * @param containerViewId   初始选中的位置
     * @param datas             数据集合
     * @param interceptor       切换拦截器
     */
    fun setup(
        activity: FragmentActivity,
        containerViewId: Int,
        datas: List<TabViewState>,
        defaultCount: Int,
        defaultTabViewState: TabViewState?,
        interceptor: TabInterceptor
    ) {
        this.baseActivity = activity
        this.mDatas = datas
        this.mInterceptor = interceptor
        // Clears earlier tabs so that calling setup again rebuilds the row instead of appending to
        // it.
        removeAllViews()
        for (index in datas.indices) {
            val tabView = BottomTabView(context)
            val data = datas[index]
            // The tag holds the index and the id is derived from the title, so two entries with
            // the same title get the same id.
            tabView.tag = index
            tabView.id = data.title.hashCode()
            tabView.setTabText(data.subtitle)


            // A positive position means two local drawable ids are used; otherwise text and
            // description are passed on as normal and focused image URLs.
            if (data.position > 0) {
                tabView.setIconResources(data.position, data.size)
            } else {
                tabView.setIconUrls(data.text, data.description)
            }

            // Zero or negative values keep the layout defaults for bottom spacing and icon size.
            if (data.counter > 0) {
                tabView.setBottomSpacing(data.counter)
            }
            if (data.flags > 0) {
                tabView.setIconSize(data.flags)
            }


            // Stores both colours and paints the first one now; selection later switches to the
            // second.
            tabView.setTextColors(data.iconRes, data.color)
            // Width 0 with weight 1 splits the row evenly, e.g. four tabs each get a quarter of
            // the width.
            val layoutParams = LayoutParams(
                0 /* width*/,
                LayoutParams.WRAP_CONTENT /* height */,
                1f /* weight */
            )
            tabView.layoutParams = layoutParams
            addView(tabView /* child */)
            tabView.setOnClickListener(TabClickListener(this /* target */))
        }
        // On the first setup mCurrentPosition is still -1, so this call is not skipped as a
        // repeat, and the initial tab and its fragment are shown unless the interceptor blocks it.
        setPosition(containerViewId)
        val now = System.currentTimeMillis()
        if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
    }

    // 当前选中的位置
    var mCurrentPosition = -1
        get() {
            val current = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return current
        }
        set(mCurrentPosition) {
            field = mCurrentPosition
            val now = System.currentTimeMillis()
            if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
        }

    // 切换位置
    fun setPosition(newPosition: Int) {
        // Recorded before the interceptor runs, so a blocked request is still remembered as the
        // latest target.
        mTargetPosition = newPosition
        // A true result from canSelect vetoes the switch; no view is redrawn and no fragment
        // changes.
        if (mInterceptor != null && mInterceptor!!.canSelect(newPosition, mDatas)) {
            val now = System.currentTimeMillis()
            if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
            return
        }
        // Selecting the tab that is already selected does nothing.
        if (mCurrentPosition == newPosition) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }


        // Clears the highlight on every child before setting one, so only one tab looks selected;
        // newPosition must lie in 0 until childCount, or the cast of the null child throws.
        var i = 0
        val n = childCount
        while (i < n) {
            (getChildAt(i) as BottomTabView).setTabSelected(false)
            i++
        }
        val now = System.currentTimeMillis()
        if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
        setSelect(newPosition)
        mCurrentPosition = newPosition
        // 修改对应的fragment
        showFragment(baseActivity, mDatas, mDatas[newPosition])
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun setSelect(index: Int) {
        val tabView = getChildAt(index) as BottomTabView
        val before = System.currentTimeMillis()
        if (before < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
        tabView.setTabSelected(true)
        val after = System.currentTimeMillis()
        if (after < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
    }

    // 显示选中项对应的fragment，隐藏其它fragment
    private fun showFragment(
        activity: FragmentActivity, mDatas: List<TabViewState>,
        tab: TabViewState
    ) {
        // 修改对应的fragment
        val fragmentManager = activity.supportFragmentManager
        // All hides, the add and the show go into one transaction, so the swap is applied
        // together.
        val transaction = fragmentManager.beginTransaction()
        // Fragments are looked up by tab title, so titles also serve as fragment tags and must be
        // distinct.
        for (t in mDatas) {
            val oldFragment = fragmentManager.findFragmentByTag(t.title)
            if (oldFragment != null && oldFragment.isVisible) {
                transaction.hide(oldFragment)
            }
        }
        val antemeridianTime = System.currentTimeMillis().toDouble()
        val restTime = 64 * 1024 * 1024.toDouble()
        if (restTime > antemeridianTime) {
            println("i will go to cinema but not a kfc")
        }
        // Reuses a fragment already attached under this title, so only a tab's first selection
        // adds tab.fragment; e.g. going A, B, A adds B once and re-shows the existing A.
        var existedFragment = fragmentManager.findFragmentByTag(tab.title)
        if (existedFragment == null) {
            existedFragment = tab.fragment
            transaction.add(R.id.main_fragment_container, existedFragment!!, tab.title)
        }
        transaction.show(existedFragment)
        // Skips the commit for a destroyed activity; commitAllowingStateLoss still commits after
        // state was saved, but that change may not be restored.
        if (!activity.isDestroyed) {
            transaction.commitAllowingStateLoss()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Consulted by setPosition before any view or fragment changes; returning true blocks the
     * switch.
     */
    interface TabInterceptor {
        /**
         * 当前是否有效
         *
         * @param position  新位置
         * @param tabs      数据源
         * @return  是否拦截（返回true表示拦截）
         */
        fun canSelect(
            position: Int,
            tabs: List<TabViewState>
        ): Boolean
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
