/*
 * Loads the main tabs and turns them into one page fragment each, publishing the results through
 * Live holders. loadTabs reports a non-empty list through tabsLive, and an empty list or a failure
 * through emptyStateLive. buildFragments sorts the tabs by index, maps each one to a fragment by
 * type and url, and publishes the list through fragmentsLive. A tab that maps to nothing gets an
 * ErrorFragment, so the output always has one entry per tab.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel

class MainViewModel : AbstractViewModel() {

    private val tabRepository = MainTabRepository()

    val tabsLive = Live<List<MainTabBean>>()
    val emptyStateLive = Live<Boolean>()
    val fragmentsLive = Live<List<Fragment>>()

    fun loadTabs() {
        // A null list updates neither holder, while an empty one is treated like the failure
        // callback.
        tabRepository.loadTabs({ tabs ->
            if (tabs != null) {
                if (tabs.isEmpty()) {
                    emptyStateLive.value = true
                } else {
                    // Posts a mutable copy rather than the repository's own list.
                    tabsLive.postValue(tabs.toMutableList())
                }
            }
        }, {
            emptyStateLive.value = true
        })
    }

    fun buildFragments(shortcutParcel: ShortcutParcel?, tabs: List<MainTabBean>) {
        // Example: tabs with indexes 2, 0, 1 become pages in the order 0, 1, 2; a tab of type 3,
        // or of type 1 with an id other than 31, ends as an ErrorFragment.
        val fragments = tabs.sortedWith(MainTabIndexComparator()).map { tab ->
            val fragment: Fragment? = when (tab.type) {
                1 -> {
                    if (tab.id == 31) {
                        SceneWebFragment().apply {
                            this.setUrl(tab.url)
                        }
                    } else {
                        null
                    }
                }

                2 -> {
                    // Branches are tried from top to bottom and the first url match wins; the
                    // exact matches are checked before the prefix checks.
                    when {
                        tab.url == StringDecoder.decode("") -> {
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }

                        tab.url == StringDecoder.decode("") -> {
                            CallShowTabFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("isFromWallpaper", false)
                                }
                            }
                        }

                        tab.url == StringDecoder.decode("") -> {
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }

                        tab.url == StringDecoder.decode("") -> {
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }

                        tab.url == StringDecoder.decode("") -> {
                            CallShowTabFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("isFromWallpaper", true)
                                }
                            }
                        }

                        tab.url == StringDecoder.decode("") -> {
                            WallpaperShowFragment.newInstance(StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 3, false)
                        }

                        tab.url == StringDecoder.decode("") -> {
                            WallpaperShowFragment.newInstance(StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 2, true)
                        }

                        tab.url?.startsWith(StringDecoder.decode("")) == true -> {
                            // Any exception from building, navigating or the cast yields null,
                            // which the fallback below turns into an ErrorFragment.
                            try {
                                ARouter.getInstance().build(Uri.parse(tab.url)).navigation() as Fragment?
                            } catch (e: Exception) {
                                null
                            }
                        }

                        (tab.url?.startsWith(StringDecoder.decode("")) == true ||
                         tab.url?.startsWith(StringDecoder.decode("")) == true) -> {
                            FakeFragment().apply {
                                this.setUrl(tab.url)
                            }
                        }

                        else -> {
                            ErrorFragment()
                        }
                    }
                }

                else -> null
            }

            // Merges into any existing arguments so flags such as isFromWallpaper survive, and
            // adds the shortcut source or an empty string; fallback ErrorFragments get no source
            // argument.
            fragment?.apply {
                val args = arguments ?: Bundle()
                args.putString(StringDecoder.decode(""), shortcutParcel?.getSource() ?: "")
                arguments = args
            } ?: ErrorFragment()
        }
        // Set directly rather than posted, unlike tabsLive in loadTabs.
        fragmentsLive.value = fragments
    }
}
