/*
 * Shows one theme's video inside a guide page, with a cover image and a loading view on top until
 * the player reports that loading is complete. The player is built in initView but is only
 * attached and started on the first onResume. Later resumes resume it, and onPause pauses it. Both
 * callbacks also swap the root's background drawable and its padding (base_dp_4 when resumed,
 * base_dp_2 when paused), so the page in front looks selected. The theme comes from the fragment
 * arguments and the player is released in onDestroy.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.BusHelper
import kotlin.LazyThreadSafetyMode

class NewUserVideoFragment : AbstractFragment<ViewBinding>() {

    /**
     * Read on first access without locking, so it must be touched from the main thread only; a
     * missing argument throws NullPointerException and a value of another type throws
     * ClassCastException.
     */
    private val themeData by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(StringDecoder.decode("")) ?: throw NullPointerException(StringDecoder.decode(""))) as ThemeData
    }
    private var videoPlayer: VideoPlayerView? = null
    /**
     * Separates the first resume, which attaches and starts the player, from later ones, which
     * only resume it.
     */
    private var firstResume = true

    override fun initData() {
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentNewUserVideoBinding.inflate(inflater)
    }

    override fun initView() {
        // The player exists from view creation but stays out of the layout until onResume adds it
        // to videoContainer.
        videoPlayer = VideoPlayerView(requireContext()).also { player ->
            player.setLoadCompleteListener {
                // Once the video has loaded, an event is posted on the bus and the cover and the
                // spinner shown in onResume are hidden.
                BusHelper.post(StringDecoder.decode(""), "")
                NotificationViewUtils.hide((binding as FragmentNewUserVideoBinding).ivCover)
                (binding as FragmentNewUserVideoBinding).loadingView.hideLoading()
            }
            player.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
                override fun onBufferingEnd(position: Int) {

                }

                override fun onBufferingStart(position: Int) {

                }

                override fun onRenderingStart(position: Int) {
                }

                override fun onUserResume() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")

                    // The cover follows the user's play state: hidden while playing, shown again
                    // on pause so a still image replaces the paused frame.
                    NotificationViewUtils.hide((binding as FragmentNewUserVideoBinding).ivCover)
                }

                override fun onUserPause() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")

                    NotificationViewUtils.show((binding as FragmentNewUserVideoBinding).ivCover)
                }
            })
        }

        // The cover is requested at ivCover's current size, cross-fades in, caches the transformed
        // resource on disk and is encoded at quality 80.
        Glide.with(this)
            .asBitmap()
            .placeholder(CallShowImageUtil.getPlaceholder())
            .override(
                (binding as FragmentNewUserVideoBinding).ivCover.width,
                (binding as FragmentNewUserVideoBinding).ivCover.height
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply(RequestOptions().encodeQuality(80))
            .load(themeData?.detailCoverUrl)
            .into((binding as FragmentNewUserVideoBinding).ivCover)
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keeps only the page in front playing.
        videoPlayer?.pause()
        (binding as FragmentNewUserVideoBinding).root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        (binding as FragmentNewUserVideoBinding).root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2)
        )
    }

    override fun onResume() {
        super.onResume()

        themeData?.let {
            if (firstResume) {
                firstResume = false
                (binding as FragmentNewUserVideoBinding).loadingView.showLoading(StringDecoder.decode(""))
                (binding as FragmentNewUserVideoBinding).videoContainer.addView(videoPlayer)
                videoPlayer?.start(it)
            } else {
                // Later resumes post the bus event before playback continues.
                BusHelper.post(StringDecoder.decode(""), "")
                videoPlayer?.onResume()
            }
        }

        (binding as FragmentNewUserVideoBinding).root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        (binding as FragmentNewUserVideoBinding).root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4)
        )
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while the fragment is still in place.
        videoPlayer?.release()
        super.onDestroy()
    }
}
