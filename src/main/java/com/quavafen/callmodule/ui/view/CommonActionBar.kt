/*
 * Builds a reusable action bar from the view_common_action layout, with a back image, a title text
 * and a right-hand action text. It exposes setters for their text, colours, background, visibility
 * and click listeners. Every constructor runs init, which inflates and attaches the layout and
 * then resolves the three lateinit child references that all other methods rely on. The setters
 * that take a view only swap the stored reference and do not change what is displayed.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.quavafen.callmodule.R

class CommonActionBar : FrameLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        init()
    }
    /**
     * These are assigned in init from the inflated layout, or replaced later through setBackButton
     * and setTitle(TextView).
     */
    private lateinit var mBackButton : ImageView
    private lateinit var mTitle : TextView
    private lateinit var mActionRight : TextView
    @SuppressLint("InflateParams")
    private fun init() {
        // Inflated with a null parent, so the layout gets default layout params when it is added.
        // findViewById then searches this FrameLayout's subtree, which now contains the inflated
        // views.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_common_action, null)
        addView(view)
        mBackButton = findViewById(R.id.iv_back)
        mTitle = findViewById(R.id.tv_coin_tip)
        mActionRight = findViewById(R.id.btn_action_right)
    }

    /**
     * Only repoints the stored reference, and the given ImageView is not added to this layout.
     * Later calls such as setBackButtonImg and setBackButtonOnClickListener act on the new view
     * instead of the inflated one.
     */
    fun setBackButton(backButton: ImageView) {
        mBackButton = backButton
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            println("i am a java")
        }
    }

    fun setTitle(title: TextView) {
        mTitle = title
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    /**
     * A null title leaves the title text empty.
     */
    fun setTitle(title: String?) {
        mTitle.text = title
        if (Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
    }

    /**
     * Sets the background of the right action only, not of the whole bar.
     */
    fun setActionBg(resId:Int) {
        mActionRight.setBackgroundResource(resId)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setTextColor(color:Int) {
        mTitle.setTextColor(color)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    fun setActionColor(color:Int) {
        mActionRight.setTextColor(color)
        if (Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
    }

    fun setActionName(actionName: String) {
        mActionRight.text = actionName
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setActionVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden action takes up no space in the layout.
        mActionRight.visibility = if (visible) View.VISIBLE else View.GONE
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            println("i am a java")
        }
    }

    fun setBackButtonOnClickListener(onClickListener: OnClickListener) {
        mBackButton.setOnClickListener(onClickListener)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setBackButtonImg(resourceId: Int) {
        mBackButton.setImageResource(resourceId)
        for (i in 0 until 10){
            //do nothing
        }
    }

    /**
     * The listener is nullable, and passing null removes any existing click handler from the
     * action.
     */
    fun setActionButtonOnClickListener(onClickListener: OnClickListener?) {
        mActionRight.setOnClickListener(onClickListener)
        if (Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
    }

    /**
     * Returns whichever TextView is currently stored, which may be one supplied through
     * setTitle(TextView) rather than the inflated title.
     */
    fun getTitle(): TextView {
        if (Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
        return mTitle
    }

    fun getBackButton() :ImageView {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
        return mBackButton
    }

}
