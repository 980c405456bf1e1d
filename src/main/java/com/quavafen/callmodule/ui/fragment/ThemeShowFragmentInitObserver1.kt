/*
 * Updates the category title on one page of the theme list with the view model's current keyword.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.ui.view.VideoItemView

private suspend fun refreshClassifyTitle(fragment: ThemeShowFragment) {
                // 更新单个页面的分类标题
                if (fragment.viewModel.pageSize > 0) {
                    // findViewByPosition returns null when that position is not laid out, so the
                    // is-check also covers a missing view. The lookup uses pageSize as the
                    // position, and nothing happens when pageSize is zero or less.
                    if (fragment.layoutManager.findViewByPosition(fragment.viewModel.pageSize) is VideoItemView) {
                        // 现在可以安全地访问VideoItemView的特定方法
                        val videoItemView = fragment.layoutManager.findViewByPosition(fragment.viewModel.pageSize) as VideoItemView?
                        videoItemView?.setClassifyTitle((fragment.viewModel.keyword))
                    }

                }
            }
