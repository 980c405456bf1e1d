/*
 * Shows a wallpaper preview and applies it when the set button is pressed. The public fields are
 * filled from the launching intent by the companion injector and decide what is shown and applied.
 * For a static wallpaper, initView loads sourceUrl as a bitmap into the image view, and the
 * loading view stays up until the load succeeds or fails. Pressing set shows the loading view,
 * builds a ThemeData from the fields and passes it to the lazily created helper. The helper's
 * callback hides the loading view again and shows a toast only on success.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperSettingHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.UiThreadUtils
import callshow.common.function.permission.notification.ViewUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 用途：壁纸详情页面
 */
@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    /**
     * Picks the wallpaper kind: when true, sourceUrl is treated as a video with sourceUrlSmall as
     * its cover; when false, sourceUrl is both the preview image and the cover, and initView loads
     * it.
     */
    @Autowired
    @JvmField
    public var isDynamicWallpaper = false

    /**
     * Kept as a Long here but stored as a string in ThemeData, so the default 0 becomes "0".
     */
    @Autowired
    @JvmField
    public var id: Long = 0

    @Autowired
    @JvmField
    public var title: String = StringDecoder.decode("")

    @Autowired
    @JvmField
    public var sourceUrl: String = StringDecoder.decode("")

    /**
     * Read only for dynamic wallpapers, where it becomes the cover URL.
     */
    @Autowired
    @JvmField
    public var sourceUrlSmall: String = StringDecoder.decode("")

    // 壁纸设置助手，延迟初始化
    private val wallpaperSettingHelper: WallpaperSettingHelper by lazy {
        // Built on the first press of the set button, so the callback is attached once and reused
        // for every later press.
        WallpaperSettingHelper().apply {
            callback = { success ->
                UiThreadUtils.runOnUiThread {
                    // The loading view is hidden on both outcomes, while the toast appears only
                    // when success is true.
                    if (success) {
                        // 使用Toast显示提示
                        ToastUtils.showLong(StringDecoder.decode(""), *emptyArray<Any>())
                    }
                    // 隐藏加载动画
                    ViewUtils.hideView(binding.loadingView)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * 创建新的主题数据对象
     */
    private fun createNewThemeData(): ThemeData {
        // Example: dynamic, sourceUrl "a.mp4", sourceUrlSmall "a.jpg" gives videoUrl "a.mp4" and
        // detailCoverUrl "a.jpg"; static with sourceUrl "b.jpg" gives detailCoverUrl "b.jpg" and
        // leaves videoUrl at its ThemeData default.
        return ThemeData().apply {
            this.id = this@WallpaperDetailActivity.id.toString()
            this.isTheme = true
            this.title = this@WallpaperDetailActivity.title
            this.type = 2
            if (isDynamicWallpaper) {
                videoUrl = sourceUrl
                detailCoverUrl = sourceUrlSmall
            } else {
                detailCoverUrl = sourceUrl
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    /**
     * 开始设置壁纸
     */
    private fun startSetWallpaper() {
        // Only the helper's callback hides this, so repeated presses each show it and each start
        // another apply.
        binding.loadingView.show(StringDecoder.decode(""))
        wallpaperSettingHelper.apply {
            // A fresh ThemeData is built per press from the current field values.
            val data = createNewThemeData()
            // Passing lifecycleScope means any coroutine the helper launches in it is cancelled
            // when the activity is destroyed.
            applyWallpaper(this@WallpaperDetailActivity, this@WallpaperDetailActivity.lifecycleScope, "", data, isDynamicWallpaper)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater).also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Nothing is prepared here; all loading happens in initView.
     */
    override fun initData() {
    }

    override fun initView() {
        binding.backButton.setOnClickListener {
            finish()
        }

        binding.setButton.setOnClickListener {
            startSetWallpaper()
        }

        // Dynamic wallpapers get no preview load in this screen, and their loading view is not
        // shown.
        if (!isDynamicWallpaper) {
            binding.loadingView.show(StringDecoder.decode(""))
            // DATA caches only the original downloaded bytes on disk, and the bitmap is put on the
            // view by hand in onResourceReady.
            Glide.with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomViewTarget<ImageView, Bitmap>(binding.imageView) {
                    // On failure only the loading view is hidden; the image view keeps whatever it
                    // already showed and no message is given.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.loadingView.hide()
                        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }

                    // The bitmap is set explicitly because a CustomViewTarget does not put the
                    // resource on its view by itself.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.imageView.setImageBitmap(resource)
                        binding.loadingView.hide()
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }
                })
        }
    }

}
