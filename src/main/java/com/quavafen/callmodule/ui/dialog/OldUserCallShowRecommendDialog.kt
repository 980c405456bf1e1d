/*
 * A full-screen dialog for returning users that shows recommended call-show themes in a horizontal
 * carousel that loops without end. The constructor that takes data stores the themes and the click
 * callback, and init dismisses the dialog if either is missing. Otherwise init records the current
 * time in MmkvFlagStore, wraps an OldUserCallShowRecommendAdapter in an InfiniteScrollAdapter and
 * wires the close and reload clicks. Reload is passed to DialogClickListen, and the caller can
 * push new themes later through updateAdapter, which reuses the same adapter pair. A one-time
 * Lottie guide takes the place of the reload text until it is tapped or a 4-second timer ends it,
 * and a stored flag then keeps it from showing again.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.quavafen.callmodule.ui.adapter.RecommendDialogClick
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import unnamed.launchActivity

/**
 * 老用户来电秀推荐弹窗
 */
class OldUserCallShowRecommendDialog : BaseDialog, DiscreteScrollView.OnItemChangedListener<BaseViewHolder>,
    DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder> {

    /**
     * With this constructor themeData and dialogClickListen stay null, so init dismisses the
     * dialog at once.
     */
    constructor() : super()

    /**
     * Both fields must be set before the view is built, because init checks them first.
     */
    constructor(themeData: List<ThemeData>, activity: FragmentActivity, dialogClickListen: DialogClickListen) : super(
        activity
    ) {
        dialogClickListen?.let {
            this.themeData = themeData
            this.dialogClickListen = it
        }
    }

    /**
     * 布局layout id
     */
    private val layoutId = R.layout.dialog_old_user_call_show_recommend

    /**
     * activity传递过来的主题数据
     */
    private var themeData: List<ThemeData>? = null

    /**
     * 调转设置的数据
     */
    private var infiniteAdapter: InfiniteScrollAdapter<BaseViewHolder>? = null

    /**
     * 推荐主题的适配器，updateAdapter 用它换上新数据
     */
    private var recommendAdapter: OldUserCallShowRecommendAdapter? = null

    /**
     * 弹窗点击事件回调
     */
    private var dialogClickListen: DialogClickListen? = null

    /**
     * 引导动画，第一次用户进入弹窗后会繁殖动画指引
     */
    private var lottieAnimationView: LottieAnimationView? = null

    /**
     * 设置弹窗按钮
     */
    private var btnOk: Button? = null

    /**
     * 动画引导分组
     */
    private var groupLottie: Group? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun init(view: View?) {
        // The carousel needs themes and the reload text needs the callback, so without either the
        // dialog closes and no view is wired.
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            dismiss()
            return
        }

        // Stores the time the dialog is shown, in milliseconds since the epoch.
        MmkvFlagStore.putLong(
            StringDecoder.decode(""),
            System.currentTimeMillis()
        )

        val itemPicker = view?.findViewById<DiscreteScrollView>(R.id.item_picker)
        val closeImage =
            view?.findViewById<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk = view?.findViewById(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById(R.id.g_lottie)

        //按钮渐变色
        btnOk?.isVerticalFadingEdgeEnabled = true
        // With vertical fading edges on, the top and bottom 100 px of the button fade out, which
        // gives the gradient look.
        btnOk?.setFadingEdgeLength(100)


        val tvReload = view?.findViewById<TextView>(R.id.tv_dialog_old_user_call_show_recommend_reload)

        themeData?.let { data ->
            itemPicker?.run {
                setOrientation(DSVOrientation.HORIZONTAL)
                // The adapter gets its own mutable copy of the list, so a later setNewData in
                // updateAdapter leaves themeData unchanged.
                val oldUserCallShowRecommendAdapter =
                    OldUserCallShowRecommendAdapter(data.toMutableList(), object : RecommendDialogClick {
                        // getRealCurrentPosition turns the carousel's looping position back into
                        // an index in the theme list. For example, with three themes the third
                        // card is index 2 on every lap, and that index goes to ThemeDetailAct as
                        // an extra.
                        override fun enter() {
                            infiniteAdapter?.let {
                                requireContext().launchActivity(
                                    ThemeDetailAct::class.java,
                                    StringDecoder.decode("") to StringDecoder.decode(""),
                                    StringDecoder.decode("") to it.getRealCurrentPosition()
                                )
                            }
                        }
                    })
                // The inner adapter is kept so that updateAdapter can swap its data without
                // building a new carousel.
                recommendAdapter = oldUserCallShowRecommendAdapter
                // The wrapper is what makes scrolling wrap around, so it, not the inner adapter,
                // is the one attached to the view.
                infiniteAdapter = InfiniteScrollAdapter(oldUserCallShowRecommendAdapter)
                itemPicker.adapter = infiniteAdapter
                itemPicker.setItemTransitionTimeMillis(200)
                // Cards next to the current one shrink to 78% of full size, and the centred card
                // stays at full size.
                itemPicker.setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMinScale(0.78f)
                        .build()
                )
            }
        }

        // 关闭事件
        closeImage?.setOnClickListener {
            dismiss()
        }

        tvReload?.setOnClickListener {
            // Reloading is left to the caller, which can answer by calling updateAdapter with new
            // themes.
            dialogClickListen?.reload()
        }

        if (btnOk != null && tvReload != null) {
            // The guide needs the reload text to hide and restore, so it only starts when both
            // views were found.
            startGuideAnim(tvReload)
        }
    }

    /**
     * 开始播放动画
     */
    private fun startGuideAnim(tvReload: TextView) {
        // stopGuideAnim sets this flag, so the guide plays at most once across showings.
        if (MmkvFlagStore.getFlag(StringDecoder.decode(""))) return

        lottieAnimationView =
            view?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!
        // The guide group takes the place of the reload text while the animation plays.
        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(StringDecoder.decode(""))
        lottieAnimationView?.repeatCount = 4
        lottieAnimationView?.playAnimation()

        // This timer ends the guide after 4000 ms if it is still playing. If a tap has already
        // stopped it, cancelAnimation means isAnimating is false, so stopGuideAnim does not run a
        // second time.
        ThreadUtils.runInUIThreadDelayed(
            Runnable {
                if (lottieAnimationView?.isAnimating() == true) {
                    stopGuideAnim(tvReload)
                }
            },
            4000
        )

        // Tapping the animation ends the guide early, by the same path as the timer.
        lottieAnimationView?.setOnClickListener {
            if (lottieAnimationView != null) {
                stopGuideAnim(tvReload)
            }
        }
    }

    /**
     *停止播放动画
     */
    private fun stopGuideAnim(tvReload: TextView) {
        // Brings back the reload text, hides the guide and stores the flag that startGuideAnim
        // checks.
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.removeAllUpdateListeners()
        MmkvFlagStore.putBool(StringDecoder.decode(""), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FullScreenDialog is applied with no title bar before the dialog is built.
        val layout = com.quavafen.callmodule.R.style.FullScreenDialog
        setStyle(STYLE_NO_TITLE, layout)
    }


    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {
    }

    /**
     * 界面滑动时回调
     *
     * @param currentHolder 当前显示item的holder
     * @param newCurrent 滑动成功下一个将要显示item的holder
     */
    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: BaseViewHolder?,
        newCurrent: BaseViewHolder?
    ) {
    }

    override fun onScrollEnd(
        currentItemHolder: BaseViewHolder, adapterPosition: Int
    ) {
    }

    override fun onScrollStart(
        currentItemHolder: BaseViewHolder, adapterPosition: Int
    ) {
    }

    /**
     * An empty list is ignored, so the carousel keeps showing its current themes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: List<ThemeData>) {
        if (data.isNotEmpty()) {
            recommendAdapter?.setNewData(data.toMutableList())
            // The wrapper is notified because it is the adapter attached to the view, and it takes
            // its item count from the inner adapter.
            infiniteAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(id: Int) {
    }

}
