/*
 * Draws letter-group headers for a contact RecyclerView whose rows come from contactInfos, grouped
 * by each item's tag. getItemOffsets reserves a band of mItemHeight above every item whose tag
 * differs from the one before it, and onDraw paints a header into that band. onDrawOver paints a
 * sticky header for the first visible item, which the next group's header pushes upward. Adjacent
 * equal tags form one group, so the list is expected sorted by tag, and positions are read as
 * indices into contactInfos. All draw paths share one Paint and one Rect, resetting color and text
 * size before each use.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch

/**
 * 侧边栏字母分割线
 */
class ContactItemDecoration(val context: Context, val contactInfos: List<ContactInfo>): RecyclerView.ItemDecoration() {

    private lateinit var mPaint: Paint
    private lateinit var mBounds: Rect

    /**
     * Height in pixels of every header band, from 30dp; it is both the gap reserved above a group
     * and the height of the sticky header.
     */
    private var mItemHeight = 0 //item高度
    /**
     * X offset of the header text; onDraw uses it as an absolute x, while onDrawOver adds it to
     * the first visible view's left padding.
     */
    private var mPaddingLeft = 0 //标题内左边距
    private var mTitleSize = 0 //标题字体大小
    private var mItemBgColor = 0 //item背景颜色
    private var mTitleColor = 0 //标题字体颜色

    init {
        init()
    }

    private fun init() {
        mItemHeight = AdSwitch.dpToPx(context, 30)
        mPaddingLeft = AdSwitch.dpToPx(context, 13)
        mTitleSize = QMUIDisplayHelper.sp2px(context, 15)
        // Both colors come from decoded strings; Color.parseColor throws IllegalArgumentException
        // if a decoded value is not a valid color.
        mItemBgColor = Color.parseColor(StringDecoder.decode(""))
        mTitleColor = Color.parseColor(StringDecoder.decode(""))
        // Anti-aliasing and dithering smooth the band and text drawn with this shared paint.
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mBounds = Rect()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super sets outRect to zero, so positions that fail the range check below get no extra
        // space.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (contactInfos.isNullOrEmpty() || position < 0 || position > (contactInfos.size - 1)) {
            
        } else {
            // Position 0 always starts a group; later items get the gap only when their tag
            // differs from the previous item's, e.g. tags A, A, B give top offsets of mItemHeight,
            // 0 and mItemHeight.
            if (position == 0) {
                //每组第一个
                outRect.set(0, mItemHeight, 0, 0)
                
            } else {
                val contactItem = contactInfos.get(position)
                val lastContactItem = contactInfos.get(position - 1)
                if (TextUtils.equals(contactItem.tag, lastContactItem.tag)) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(0, mItemHeight, 0, 0)
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Header bands span the parent's width inside its horizontal padding.
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val view: View = parent.getChildAt(i)
            val lp = view.layoutParams
            // A child without layout params ends drawing with a NullPointerException; otherwise
            // the position comes from the params' layout position.
            if (lp == null) {
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                throw NullPointerException(StringDecoder.decode(""))
            } else {
                val params = lp as RecyclerView.LayoutParams
                val position = params.viewLayoutPosition
                // An out-of-range position returns from onDraw, so children after it in this pass
                // get no header.
                if (contactInfos.isNullOrEmpty() || position < 0 || position > (contactInfos.size - 1)) {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    return
                } else {
                    // The same tag comparison as getItemOffsets decides which children get a
                    // header, so headers land in the reserved gaps.
                    if (position == 0) {
                        drawItem(c, left, right, view, contactInfos.get(position).tag) //第一个item直接绘制
                        
                    } else {
                        val contactInfo = contactInfos.get(position)
                        val lastcontactInfo = contactInfos.get(position - 1)
                        if (!TextUtils.equals(contactInfo.tag, lastcontactInfo.tag)) {
                            drawItem(c, left, right, view, contactInfos.get(position).tag)
                            
                        }
                    }
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun drawItem(canvas: Canvas, left: Int, right: Int, child: View, tag: String) {
        //绘制背景，分隔线
        mPaint.color = mItemBgColor
        // The band fills the gap above the child, from child.top - mItemHeight to child.top.
        canvas.drawRect(left.toFloat(), (child.top - mItemHeight).toFloat(), right.toFloat(), child.top.toFloat(), mPaint)
        //绘制标题文字
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // The baseline sits half the text height below the band's middle, using integer division:
        // with mItemHeight 90 and text bounds 30 high, the baseline is child.top - (45 - 15) =
        // child.top - 30.
        canvas.drawText(tag, mPaddingLeft.toFloat(), (child.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(), mPaint)

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager
        // The cast throws ClassCastException for any other layout manager;
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when nothing is shown,
        // which the range check below skips.
        layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        //判空
        if (contactInfos.isNullOrEmpty()) {
            return
        }
        if (position < 0 || position > (contactInfos.size - 1)) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        } else {
            val tag = contactInfos.get(position).tag
            val holder = parent.findViewHolderForLayoutPosition(position)
            // The !! throws if no view holder is laid out at the first visible position.
            val view = holder!!.itemView
            var flag = false
            // When the next item starts a new group and the first visible item's bottom has risen
            // above mItemHeight, the canvas shifts up by the difference: a bottom at 60 with
            // mItemHeight 90 translates by -30, so the incoming header appears to push the sticky
            // one off.
            if (position + 1 < contactInfos.size && !TextUtils.equals(contactInfos.get(position).tag, contactInfos.get(position + 1).tag) && view.top + view.height < mItemHeight) {
                c.save()
                flag = true
                //向上推动
                c.translate(0f, (view.top + view.height - mItemHeight).toFloat())
            }
            //画出背景
            mPaint.color = mItemBgColor
            // Drawn in onDrawOver, the sticky band sits on top of the rows, just below the
            // parent's top padding.
            c.drawRect(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(), (parent.right - parent.paddingRight).toFloat(), (parent.paddingTop + mItemHeight).toFloat(), mPaint)
            //绘制标题文字
            mPaint.color = mTitleColor
            mPaint.textSize = mTitleSize.toFloat()
            mPaint.getTextBounds(tag, 0, tag.length, mBounds)
            // Same centering as drawItem, measured from the bottom of the sticky band.
            c.drawText(tag, (view.paddingLeft + mPaddingLeft).toFloat(), (parent.paddingTop + mItemHeight - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(), mPaint)
            //还原画布
            if (flag) {
                c.restore()
            }

            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
