/*
 * Wallpaper helper callback: when the user applies, it starts the video live wallpaper through
 * VideoWallpaperService and closes the calling activity with an OK result. Errors are ignored.
 */
package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import com.obraren.wallpapersdk.service.VideoWallpaperService

import unnamed.WallpaperHelper

private class ThemeShowFragmentInitObserver4(private val fragment: ThemeShowFragment) : WallpaperHelper.WallpaperCallback {

                /**
                 * requireContext throws if the fragment is detached when this fires. Setting the
                 * result and finishing are skipped when activity is null.
                 */
                override fun onActionApply(activity: Activity?) {
                    //启动视频动态壁纸
                    VideoWallpaperService.applyWallpaper(fragment.requireContext())
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()

                }

                override fun onError(msg: String?) {
                }
            }
