/*
 * Draws a fixed column of index labels, one per equal-height row, and turns touches on that column
 * into scrolling of a separate contact list. The view reads text size and color from the IndexBar
 * styleable, and one Paint serves both measuring and drawing. onSizeChanged works out the row
 * height that onDraw and onTouchEvent both use. On touch down or move, the touched row's label is
 * shown in an outside TextView for one second, and the list scrolls to the first contact whose tag
 * equals that label. setDataSource, setLayoutManager and setToastView must all be called before
 * the first touch, because the touch path reads those lateinit fields.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.util.PinyinUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch

/**
 * 索引bar
 */
class IndexBar : View {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Every constructor ends in init, so attributes, the index list and the paint are set up
        // however the view is created.
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    /**
     * 数据
     */
    private lateinit var mContactThemeList: List<ContactInfo>

    /**
     * 索引列表
     */
    private lateinit var mIndexDatas: MutableList<String>

    /**
     * Set only when bar_textSize is present in the attributes; otherwise it stays 0, because the
     * loop in init visits only attributes that are set.
     */
    private var mTextSize = 0

    /**
     * Stays 0 unless bar_textColor is set, for the same reason as the text size.
     */
    private var mTextColor = 0

    /**
     * 测量高度
     */
    private var mHeight = 0

    /**
     * 测量宽度
     */
    private var mWidth = 0

    /**
     * 索引条目高度
     */
    private var mIndexH = 0

    /**
     * 索引条目的宽度
     */
    private var mIndexW = 0

    private var mIndexPaddingLeft = 0

    private var mIndexPaddingRight = 0

    /**
     * Top and bottom are 5dp each and are added to the tallest glyph of every row when onMeasure
     * computes the preferred height.
     */
    private var mIndexPaddingTop = 0

    private var mIndexPaddingBottom = 0

    private lateinit var mPaint: Paint

    /**
     * 线程管理器
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Must be set through setLayoutManager before any touch, or the lateinit read in onIndexTouch
     * throws.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    private lateinit var mToastView: TextView

    /**
     * 准备好的接口
     */
    abstract interface OnIndexTouchListener {
        /**
         * Receives a row index that onTouchEvent has already clamped into the range of
         * mIndexDatas.
         */
        fun onIndexTouch(index: Int /* = kotlin.Int */): Unit

        fun onMotionEnd(): Unit
    }

    private val mIndexTouchListener: OnIndexTouchListener =
        object : OnIndexTouchListener {
            override fun onIndexTouch(index: Int) {
                // Shows the label and then looks up its first matching contact. A result of -1, or
                // a position at or beyond the layout manager's itemCount, skips the scroll.
                val indexStr = mIndexDatas.get(index)
                showToastView(indexStr)
                val positionInList =
                    getPositionByIndex(mIndexDatas[index]);
                if (positionInList >= 0) {
                    if (positionInList < mLayoutManager.itemCount) {
                        // An offset of 0 puts the first contact of the group at the top edge of
                        // the list.
                        mLayoutManager.scrollToPositionWithOffset(positionInList, 0)
                    }
                }
            }

            // Does nothing; the toast hides itself through the delayed post in showToastView.
            override fun onMotionEnd() {
            }
        }

    /**
     * 获取当前索引的位置
     */
    private fun getPositionByIndex(index: String): Int {
        // A linear scan that returns the first match, so the position is the start of that tag's
        // group in mContactThemeList. The result is used directly as an adapter position.
        for (i in mContactThemeList.indices) {
            if (TextUtils.equals(index, mContactThemeList[i].tag)) {
                return i
            }
        }
        return -1
    }

    /**
     * 27 entries, resolved when the view is constructed; their number sets the number of rows that
     * are drawn, measured and touched.
     */
    private val INDEX_STRING = arrayOf<String>(
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver(""), StringDecoder.StringResolver(""),
        StringDecoder.StringResolver("")
    )

    /**
     * 解析属性
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        if (context != null) {
            // getIndex walks only the attributes present in the AttributeSet, so the dp default
            // for text size never applies to an absent attribute.
            var array = context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val indexCount = array.indexCount

            for (i in 0 until indexCount) {
                val index = array.getIndex(i)
                if (index == R.styleable.IndexBar_bar_textSize) {
                    mTextSize = array.getDimensionPixelSize(
                        index,
                        AdSwitch.dpToPx(getContext(), 12)
                    )
                } else if (index == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = array.getColor(index, Color.BLACK)
                }
            }
            // The TypedArray must be recycled once reading is done.
            array.recycle()
        }
        // Attribute parsing comes first because initPaint reads mTextSize and mTextColor.
        initData()
        initPaint()
    }

    private fun initData() {
        mIndexDatas = ArrayList<String>()
        mIndexDatas.addAll(INDEX_STRING)

        mIndexPaddingTop = AdSwitch.dpToPx(getContext(), 5)
        mIndexPaddingBottom = AdSwitch.dpToPx(getContext(), 5)
        mIndexPaddingLeft = AdSwitch.dpToPx(getContext(), 1)
        mIndexPaddingRight = AdSwitch.dpToPx(getContext(), 1)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)
        mPaint.setTextSize(mTextSize.toFloat())
        mPaint.setColor(mTextColor)

    }

    private fun showToastView(index: String) {
        // Clearing pending posts restarts the one-second timer on each new row. For example, a
        // touch at 0 s and a move at 0.8 s hide the toast at 1.8 s, not at 1.0 s.
        mHandler.removeCallbacksAndMessages(null)
        mToastView.visibility = View.VISIBLE
        mToastView.text = index
        mHandler.postDelayed(
            { mToastView.visibility = View.GONE },
            1000
        )
    }

    /**
     * 设置数据源
     */
    fun setDataSource(source: List<ContactInfo>) {
        // The list is kept in the caller's order, and getPositionByIndex searches in that order.
        mContactThemeList = source
        sortData(source)
    }

    /**
     * 按拼音顺序排序，返回的新列表未被使用
     */
    private fun sortData(data: List<ContactInfo>) {
        // Names whose resolved pinyin equals the resolved marker string sort after all other
        // names. Any other pair is ordered by plain String.compareTo.
        data.sortedWith(Comparator { o1, o2 ->
            val s1 = PinyinUtil.toPinyin(o1.name)
            val s2 = PinyinUtil.toPinyin(o2.name)

            val subpinyin1 = PinyinUtil.StringResolver(s1)
            val subpinyin2 = PinyinUtil.StringResolver(s2)

            if (TextUtils.equals(
                    subpinyin1,
                    StringDecoder.StringResolver("")
                ) && !TextUtils.equals(subpinyin2, StringDecoder.StringResolver(""))
            ) {
                return@Comparator 1;
            } else if (!TextUtils.equals(
                    subpinyin1,
                    StringDecoder.StringResolver("")
                ) && TextUtils.equals(subpinyin2, StringDecoder.StringResolver(""))
            ) {
                return@Comparator -1;
            } else {
                return@Comparator subpinyin1.compareTo(subpinyin2);
            }
        })
    }

    /**
     * 设置布局管理器
     */
    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * 设置总的ViewToast
     */
    fun setToastView(toastView: TextView) {
        mToastView = toastView;
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Row i covers the span from paddingTop + i*mIndexH to that value plus mIndexH.
        val itemStart = paddingTop;
        for (i in mIndexDatas.indices) {
            val s = mIndexDatas[i];
            mPaint.getTextBounds(s, 0, s.length, indexBounds);
            val fontMetrics = mPaint.fontMetrics
            // Works out a baseline that centers the text vertically (fontMetrics.top is negative).
            // For example, mIndexH 40, top -28 and bottom 8 give (40-8+28)/2 = 30 px below the row
            // top.
            val centerOffset = ((mIndexH - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            // Centers the label across the full width, ignoring left and right padding.
            val itemLeft = (mWidth - indexBounds.width()) / 2;
            val itemTop = (itemStart + i * mIndexH + centerOffset).toFloat()
            canvas.drawText(
                s,
                itemLeft.toFloat(),
                itemTop,
                mPaint
            )
        }
    }

    /**
     * 测量宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val preferredW = MeasureSpec.getSize(widthMeasureSpec)
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val preferredH = MeasureSpec.getSize(heightMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)

        /**
         * 计算出当前的最大尺寸
         */
        var maxWidth = 0;
        var maxHeight = 0;

        for (i in mIndexDatas.indices) {
            val s = mIndexDatas[i]
            mPaint.getTextBounds(s, 0, s.length, indexBounds)
            maxWidth = Math.max(maxWidth, indexBounds.width())
            maxHeight = Math.max(maxHeight, indexBounds.height())
        }

        maxWidth += paddingLeft + paddingRight;
        // The preferred height is (tallest glyph + top and bottom row padding) times the row
        // count. For example, a 30 px glyph with 15 px padding on each side gives 60*27 = 1620.
        maxHeight = (maxHeight + mIndexPaddingTop + mIndexPaddingBottom) * mIndexDatas.size;

        // Under AT_MOST the content size is capped by the spec size. Under EXACTLY or UNSPECIFIED
        // the spec size is used as it is.
        setMeasuredDimension(
            if (modeW == MeasureSpec.AT_MOST) Math.min(
                maxWidth,
                preferredW
            ) else preferredW,
            if (modeH == MeasureSpec.AT_MOST) Math.min(
                maxHeight,
                preferredH
            ) else preferredH
        )
    }

    /**
     * One Rect is reused for every label in onMeasure and onDraw, so no Rect is allocated per
     * label.
     */
    private val indexBounds = Rect();

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w;
        // Integer division truncates the row height. For example, h 1000 with no padding and 27
        // rows gives 37 px rows, leaving 1 px unused at the bottom.
        mHeight = h;
        /**
         * 算出每个索引条目的高度
         */
        mIndexH = (h - paddingTop - paddingBottom) / mIndexDatas.size;
        mIndexW = mWidth - paddingLeft - paddingRight;
    }

    /**
     * 响应对索引的触摸事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getAction()) {

            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // Maps y to a row. For example, y 100, paddingTop 0 and mIndexH 37 give row 2.
                // Clamping keeps drags above or below the bar on the first or last row.
                var index = ((event.y - paddingTop) / mIndexH).toInt()
                if (index < 0) {
                    index = 0;
                }
                if (index >= mIndexDatas.size) {
                    index = mIndexDatas.size - 1;
                }
                mIndexTouchListener.onIndexTouch(index);
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                mIndexTouchListener.onMotionEnd();
            }
        }
        // Returning true consumes ACTION_DOWN, so the view goes on to receive MOVE and UP.
        return true
    }

}
