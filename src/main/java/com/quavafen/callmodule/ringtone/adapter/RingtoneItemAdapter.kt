/*
 * Shows a list of ThemeData in two row kinds. Items with an ad worker get an empty FrameLayout
 * that the ad is shown into, and the rest get an inflated song row. Three positions, each -1 for
 * none, track the playing row, the row whose set button was tapped last, and the current ringtone
 * row. Each change re-binds only the old and the new row. Every tap goes to the single listener as
 * position, click type and item.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.xm.ark.adcore.core.AdWorkerParams
import unnamed.AdSwitch

/**
 * Songs of a ringtone list: a tap on the row opens the theme, the play button plays or stops the
 * song, the set button sets it as ringtone. Rows carrying an ad worker show the feed ad.
 */
class RingtoneItemAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the click types handed to the listener. SETTING is an alias of CLK_ITEM_SETTING,
     * not a separate value.
     */
    enum class RingtoneItemClickType {
        CLK_ITEM_THEME, CLK_ITEM_PALY, CLK_ITEM_STOP, CLK_ITEM_SETTING;

        companion object {
            val SETTING = CLK_ITEM_SETTING
        }
    }

    private class SongHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playView: ImageView = view.findViewById(R.id.iv_play)
        val nameView: TextView = view.findViewById(R.id.tv_song_name)
        val settingView: TextView = view.findViewById(R.id.tv_setting)
    }

    private class AdHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    /**
     * Replacing the list redraws every row but leaves the three tracked positions as they were.
     */
    var data: MutableList<ThemeData> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var onItemClick: ((Int, RingtoneItemClickType, ThemeData) -> Unit)? = null
    private var playingPosition = -1
    private var settingPosition = -1
    private var ringtonePosition = -1

    fun setOnItemClick(listener: (Int, RingtoneItemClickType, ThemeData) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemClickListener(listener: (Int, RingtoneItemClickType, ThemeData) -> Unit) = setOnItemClick(listener)

    /**
     * Appends to the held list and notifies only the new range, so existing rows are not re-bound.
     * Adding an empty list notifies a zero-length range.
     */
    fun addData(list: MutableList<ThemeData>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * Example: with row 3 playing, a playing state for position 5 re-binds rows 3 and 5. A state
     * that is not playing sets -1 and re-binds only row 3.
     */
    fun updatePlayingState(state: PlayingState) {
        val old = playingPosition
        playingPosition = if (state.isPlaying) state.position else -1
        if (old >= 0) notifyItemChanged(old)
        if (playingPosition >= 0) notifyItemChanged(playingPosition)
    }

    /**
     * Passes a state that is not playing, so only the previously playing row is redrawn.
     */
    fun clearPlayingState() = updatePlayingState(PlayingState(0, false, -1))

    fun resetPlayingState() = clearPlayingState()

    /** The song whose set button was tapped last is now the ringtone. */
    fun onRingtoneSet() {
        // If no set button was tapped yet, settingPosition is -1 and the ringtone mark is cleared,
        // not moved.
        val old = ringtonePosition
        ringtonePosition = settingPosition
        if (old >= 0) notifyItemChanged(old)
        if (ringtonePosition >= 0) notifyItemChanged(ringtonePosition)
    }

    override fun getItemCount(): Int = data.size

    /**
     * The row kind is decided per item by whether it carries an ad worker.
     */
    override fun getItemViewType(position: Int): Int = if (data[position].adWorker != null) TYPE_AD else TYPE_SONG

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_AD) {
            AdHolder(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            SongHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ringtone, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        if (holder is AdHolder) {
            // An ad row whose worker is gone stays an empty container.
            val worker = item.adWorker ?: return
            val params = AdWorkerParams().apply {
                setBannerContainer(holder.container)
                setCusStyleRenderFactory(FeedAdRenderFactory)
            }
            // The ad is shown only while the worker is ready, ads are enabled and the activity is
            // alive; otherwise the container stays empty. Each re-bind of the row calls show
            // again.
            if (worker.isReady && AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                worker.show(activity, params)
            }
            return
        }
        holder as SongHolder
        // playing is fixed at bind time, and the play button's click uses this value to choose
        // stop or play. The row must therefore be re-bound whenever the playing position changes,
        // which updatePlayingState does.
        val playing = position == playingPosition
        holder.nameView.text = item.songName
        holder.nameView.isSelected = playing
        holder.settingView.isSelected = position == ringtonePosition
        holder.playView.setImageResource(if (playing) R.mipmap.ic_ringtone_playing else R.mipmap.ic_ringtone_pause)
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(position, RingtoneItemClickType.CLK_ITEM_THEME, item)
        }
        holder.playView.setOnClickListener {
            onItemClick?.invoke(position, if (playing) RingtoneItemClickType.CLK_ITEM_STOP else RingtoneItemClickType.CLK_ITEM_PALY, item)
        }
        // The set button goes through SingleClickListener with CLICK_DELAY. settingPosition is
        // recorded before forwarding, so a later onRingtoneSet knows which row to mark.
        holder.settingView.setOnClickListener(SingleClickListener(holder.settingView, CLICK_DELAY, { pos, type, theme ->
            settingPosition = pos
            onItemClick?.invoke(pos, type, theme)
        }, position, item))
    }

    companion object {
        private const val TYPE_SONG = 0
        private const val TYPE_AD = 1
        private const val CLICK_DELAY = 1000L
    }
}
