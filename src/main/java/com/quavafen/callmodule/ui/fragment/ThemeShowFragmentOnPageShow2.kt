/*
 * Starts downloads of the videos for the themes on either side of the given position.
 */
package com.quavafen.callmodule.ui.fragment

import unnamed.VideoDownloader

private suspend fun preloadAdjacentVideos(fragment: ThemeShowFragment, position: Int) {
        // 预加载下一个视频
        if (position + 1 < fragment.viewModel.themes.size) {
            // For position 3 in a list of 5 themes, this fetches index 4. At the last position
            // nothing is fetched.
            VideoDownloader.download(fragment.viewModel.themes[position + 1].videoUrl)
        }

        // 预加载上一个视频
        if (position - 1 > 0 && position - 1 < fragment.viewModel.themes.size) {
            VideoDownloader.download(fragment.viewModel.themes[position - 1].videoUrl)
        }
    }
