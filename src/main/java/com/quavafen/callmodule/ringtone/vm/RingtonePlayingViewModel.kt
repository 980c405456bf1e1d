/*
 * Plays a list of theme videos and publishes the play state, song name and progress to observers
 * through LiveData. Callers load a list with updatePlaylist or updateThemeList, keyed by a
 * playlist id, and start an item with playTheme. When a video completes, playback moves to the
 * next item, skipping entries that carry an advertisement. currentId, currentIndex, themeList and
 * currentTheme are shared by every navigation method, so a list must be loaded before
 * moveToPrevious or skipToNext can do anything. The player is created on first use, a background
 * coroutine polls its progress, and the player is released in onCleared.
 */
package com.quavafen.callmodule.ringtone.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ui.media.IjkVideoPlayer
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.EventTracker
import kotlinx.coroutines.delay

class RingtonePlayingViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {

    /**
     * The player is built on first access, and its completion listener chains playback on to the
     * next item in the list.
     */
    val player: IjkVideoPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IjkVideoPlayer(getApplication()).apply {
            setOnVideoCompleteListener { onVideoComplete() }
        }
    }



    private val playingStateData: MutableLiveData<PlayingState>
    val playingState: LiveData<PlayingState>

    private val songNameData:MutableLiveData<String>
    val songName:LiveData<String>

    private val progressData:MutableLiveData<Float>
    val progress:LiveData<Float>

    /**
     * Starts at -1, so the first updatePlaylist call without autoPlay takes on whatever id it is
     * given.
     */
    private var currentId: Int
    private var currentIndex: Int=0
    private val themeList = mutableListOf<ThemeData>()
    private var currentTheme: ThemeData? = null


    init {
        startProgressNotifier()
        playingStateData = MutableLiveData(PlayingState(0,false,0))
        playingState = playingStateData
        songNameData=MutableLiveData()
        songName=songNameData

        progressData=MutableLiveData()
        progress=progressData

        currentId=-1
    }

    // Publishes the playback progress (0..1) every 100 ms while the player is playing
    private fun startProgressNotifier() {
        viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                delay(100)
                if (player.isPlaying()){
                    progressData.postValue(player.getCurrentPosition().toFloat() / player.getDuration().toFloat())
                }
            }
        }
    }

    private fun onVideoComplete() {
        EventTracker.trackEvent(
            eventType = StringDecoder.decode(""),
            eventCode = StringDecoder.decode("")
        )
        moveToNext()
    }

    // Advances to the next non-advertisement item, wrapping around at the end
    private fun moveToNext() {
        if (themeList.isEmpty()) {
            return
        }
        // Example: with 3 items, index 2 and item 0 an advertisement, the index wraps to 0, item 0
        // is skipped, and the loop stops at 1.
        do {
            currentIndex += 1
            if (currentIndex >= themeList.size) {
                currentIndex = 0
            }
        } while (themeList[currentIndex].advertisement != null)
        val theme = themeList[currentIndex]
        playTheme(currentId, theme)
    }

    // Goes back to the previous non-advertisement item, wrapping around at the start
    fun moveToPrevious() {
        if (themeList.isEmpty()) {
            return
        }
        // Example: from index 0 the index wraps to size - 1, then keeps stepping down past any
        // advertisement items.
        do {
            currentIndex -= 1
            if (currentIndex <= -1) {
                currentIndex = themeList.size - 1
            }
        } while (themeList[currentIndex].advertisement != null)
        val theme = themeList[currentIndex]
        playTheme(currentId, theme)
    }

    fun updateCurrentId(id: Int) {
        currentId = id
    }

    /**
     * For the active id, the list and index are replaced; with autoPlay, the first item's name is
     * also published without starting the player. A different id without autoPlay switches to that
     * playlist.
     */
    fun updatePlaylist(id: Int, list: List<ThemeData>, index: Int, autoPlay: Boolean = false) {
        when {
            currentId == id -> {
                themeList.clear()
                themeList.addAll(list)
                currentIndex = index
                if (autoPlay) {
                    if (themeList.isEmpty()){
                        return
                    }
                    // Takes item 0 whatever index is. togglePlay later starts this theme if the
                    // player has nothing to resume.
                    currentTheme = themeList[0]
                    songNameData.postValue(currentTheme?.songName)
                }
            }
            // An auto-play request for another playlist is ignored
            autoPlay -> return
            else -> {
                currentId = id
                themeList.clear()
                themeList.addAll(list)
                currentIndex = index
            }
        }
    }

    /**
     * Only the active playlist's items are replaced. currentIndex is kept, so it may now point at
     * a different item.
     */
    fun updateThemeList(id: Int, list: List<ThemeData>) {
        if (currentId != id) {
            return
        }
        themeList.clear()
        themeList.addAll(list)
    }

    /**
     * The posted state uses currentIndex as it stands, because this method does not change it.
     * Resetting before setting the new source stops the previous video.
     */
    fun playTheme(id: Int, theme: ThemeData) {
        currentId = id
        currentTheme = theme
        playingStateData.postValue(PlayingState(id, true,currentIndex))
        progressData.postValue(0f)
        songNameData.postValue(theme.songName)
        player.reset()
        player.setVideoSource(theme.videoUrl)
        player.playVideo()
    }

    fun pausePlayback(){
        // State is posted only for a non-negative index, but the player is paused either way.
        if (currentIndex>=0) {
            playingStateData.postValue(PlayingState(currentId, false,currentIndex))
        }
        player.pause()
    }

    fun togglePlay(){
        // A resumable player keeps its position. Otherwise currentTheme restarts from the
        // beginning, and nothing happens if no theme has been chosen.
        if (player.canPlay()){
            playingStateData.postValue(PlayingState(currentId, true,currentIndex))
            player.resume()
        }else{
            currentTheme?.let {
                playTheme(currentId,it)
            }
        }
    }

    fun skipToNext() {
        moveToNext()
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Only playback that is actually running is tracked and paused. This works only once the
        // view model is registered as an observer of the owner's lifecycle.
        if (player.isPlaying()){
            EventTracker.trackEvent(StringDecoder.decode(""),
                eventCode = StringDecoder.decode(""))
            pausePlayback()
        }
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
    }
}
