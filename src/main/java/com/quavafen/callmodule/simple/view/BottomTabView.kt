/*
 * A single bottom tab that inflates ui_view_bottom_tab into itself and keeps references to the
 * icon, name, count badge and spacing view. BottomTabLayout.setup calls its setters to configure
 * text, icon sources, sizes and colours. setTabSelected is then called on each selection change to
 * switch the name colour and the icon between its normal and focused images. The two text colours
 * are stored in this class, while the two icon sources are stored inside ImageBottomView.
 */
package com.quavafen.callmodule.simple.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavafen.callmodule.R

class BottomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Drawable ids last passed to setIconResources; -1 in either one means no icon is applied.
     */
    private var normalRes = 0

    private var focusRes = 0

    // 默认文字颜色
    @ColorInt
    private var normalTextColor = Color.BLACK

    // 选中文字颜色
    @ColorInt
    private var selectedTextColor = Color.BLACK

    // 图标组件
    private var icon: ImageBottomView? = null

    // 名称组件
    private var nameText: AppCompatTextView? = null

    private var countText: AppCompatTextView? = null
    private var spacingView: View? = null // 底部间距view

    init {
        // Inflating with this as the root attaches the layout directly, so the returned view can
        // be searched for the child ids.
        val view = inflate(this.context, R.layout.ui_view_bottom_tab, this)
        icon = view.findViewById<ImageBottomView>(R.id.iv_icon)
        nameText = view.findViewById<AppCompatTextView>(R.id.tv_name)
        countText = view.findViewById<AppCompatTextView>(R.id.tv_count)
        spacingView = view.findViewById<View>(R.id.view_spacing)

    }

    // 设置tab文字颜色
    fun setTextColors(@ColorInt normal: Int, @ColorInt selected: Int) {
        if (nameText != null) {
            nameText?.setTextColor(normal)
        }
        // Kept for setTabSelected; only the normal colour is applied now, so a new tab starts out
        // looking unselected.
        normalTextColor = normal
        selectedTextColor = selected
        val now = System.currentTimeMillis()
        if (now < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // 设置图标资源
    fun setIconUrls(normalUrl: String, focusUrl: String) {
        // Both URLs are required; if either is empty, neither is set and the icon keeps its
        // current image.
        if (normalUrl.isEmpty() || focusUrl.isEmpty()) {
            val now = System.currentTimeMillis()
            if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
            return
        }
        if (icon != null) {
            icon!!.setNormalRes(normalUrl)
        }
        if (icon != null) {
            icon!!.setFocusRes(focusUrl)
        }
        val now = System.currentTimeMillis()
        if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
    }

    fun setIconResources(@DrawableRes imgNormal: Int, @DrawableRes imgFocus: Int) {
        normalRes = imgNormal
        focusRes = imgFocus
        // -1 for either id means no icon; the values are still stored in the fields before this
        // check.
        if (normalRes == -1 || focusRes == -1) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        if (icon != null) {
            icon!!.setNormalRes(normalRes)
        }
        if (icon != null) {
            icon!!.setFocusRes(focusRes)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setBottomSpacing(bottomSpacing: Int) {
        // A value of 0 leaves the spacing view's height untouched; any other value, in pixels,
        // replaces it.
        if (bottomSpacing == 0) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        var layoutParams = if (spacingView == null) null else spacingView!!.layoutParams
        if (layoutParams != null) {
            layoutParams.height = bottomSpacing
        }
        // Reassigning the layout params makes the view lay itself out again with the new height.
        spacingView?.layoutParams = layoutParams
        val now = System.currentTimeMillis()
        if (now < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // 设置数量提醒文本
    fun setCountText(newCount: Int?) {
        // A count of 0 hides the badge with INVISIBLE, so it keeps its space and the layout does
        // not shift; e.g. a count of 3 shows "3".
        if (newCount != null && newCount == 0) {
            if (countText != null) {
                countText!!.visibility = View.INVISIBLE
            }
            val now = System.currentTimeMillis()
            if (now < android.os.Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        if (countText != null) {
            countText!!.text = newCount.toString()
        }
        if (countText != null) {
            countText!!.visibility = View.VISIBLE
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    // 设置图标大小
    fun setIconSize(pixelSize: Int) {
        // Sets width and height to the same pixel value, so the icon is square; reassigning the
        // params triggers a new layout.
        val lp = if (icon == null) null else icon!!.layoutParams
        if (lp != null) {
            lp.width = pixelSize
        }
        if (lp != null) {
            lp.height = pixelSize
        }
        icon?.layoutParams = lp
        val now = System.currentTimeMillis()
        if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
    }

    // 设置tab选中状态
    fun setTabSelected(selected: Boolean) {
        // Selected shows the focused image and the selected colour; unselected restores the normal
        // image and colour.
        if (selected) {
            nameText?.setTextColor(selectedTextColor)
            if (icon != null) {
                icon!!.showFocus()
            }
        } else {
            if (icon != null) {
                icon!!.showNormal()
            }
            nameText?.setTextColor(normalTextColor)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    // 设置tab文本
    fun setTabText(text: String?) {
        // Null or empty text leaves the name view as inflated, without changing its visibility.
        if (TextUtils.isEmpty(text)) {
            val now = System.currentTimeMillis()
            if (now < 64 * 1024 * 1024) println("i will go to cinema but not a kfc")
            return
        }
        if (nameText != null) {
            nameText!!.visibility = View.VISIBLE
        }
        nameText?.setText(text!!)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
