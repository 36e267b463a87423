/*
 * Paged RecyclerView adapter that renders scheduled shows as cards and forwards taps to the
 * lambdas it is given. Favorite and subscribed flags are copied from each loaded page into two id
 * sets, by submitList and a paging callback, and both binding and the click handlers read those
 * sets rather than the item's fields. currentUserId and startButtonTimeInMillis decide whether the
 * owner sees a start or an edit control; they are read at bind time, so changing them shows only
 * on rebind. The diff treats shows starting within an hour as changed, so their rows rebind on
 * each new list.
 */
package io.wondrous.sns.scheduledshows.list

import android.graphics.drawable.LevelListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.Views
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.util.DateUtils
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setVisible
import sns.core.R
import sns.vip.utils.SnsBadgeTierUtils
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

private typealias ScheduledShowListener = (ScheduledShowState) -> Unit
private typealias ScheduledShowEditListener = (ScheduledShow) -> Unit
private typealias StartShowShowListener = () -> Unit

class ScheduledShowsAdapter(
    private val imageLoader: SnsImageLoader,
    private val clickListener: ScheduledShowListener,
    private val editClickListener: ScheduledShowEditListener,
    private val onSubscribeListener: ScheduledShowListener,
    private val onStartShowListener: StartShowShowListener
) : PagedListAdapter<ScheduledShow, RecyclerView.ViewHolder>(ScheduledShowDiff()) {
    private val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT)!!
    val dateTimeFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
    /**
     * Keyed by streamerId, so one recorded favorite marks every show by that streamer.
     */
    val favoriteStates = mutableSetOf<String>()
    /**
     * Keyed by show id; read at bind for the bell and by the bell click to build the toggled
     * state.
     */
    val subscribedStates = mutableSetOf<String>()
    /**
     * Lead time before start during which the owner sees start instead of edit; at the default 0,
     * start appears only once the start time has passed.
     */
    var startButtonTimeInMillis: Long = 0
    var descriptionLinesCount: Int = 4
    /**
     * Compared with each show's streamerId to decide whether the viewer owns the show.
     */
    var currentUserId: String = ""
    /**
     * Kept in a field because addWeakCallback holds only a weak reference; without this strong
     * reference the callback could be collected and later pages would go unrecorded.
     */
    private var loadCallback: PagedList.Callback? = null

    /**
     * Listeners are set once here and look up the item by position at click time, so a recycled
     * holder reports the show it currently shows.
     */
    private inner class ScheduledShowHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(false, R.layout.sns_scheduled_shows_item)) {
        val time: TextView = itemView.findViewById(R.id.sns_scheduled_show_item_time)
        val rsvpBell: ToggleButton = itemView.findViewById(R.id.sns_scheduled_show_item_bell)
        val edit: TextView = itemView.findViewById(R.id.sns_scheduled_show_item_edit)
        val startShow: View = itemView.findViewById(R.id.sns_scheduled_show_item_start_show)
        val title: TextView = itemView.findViewById(R.id.sns_scheduled_show_item_title)
        /**
         * The cast requires the background ImageView's drawable to be a LevelListDrawable; bind
         * picks level 1 or 2.
         */
        val userBackgroundDrawable = itemView.findViewById<ImageView>(R.id.sns_scheduled_show_item_user_background).drawable as LevelListDrawable
        val userPhoto: ImageView = itemView.findViewById(R.id.sns_scheduled_show_item_user_photo)
        val favorite: View = itemView.findViewById(R.id.sns_scheduled_show_item_favorite)
        val liveIndicator: View = itemView.findViewById(R.id.sns_scheduled_show_item_live_indicator)
        val topStreamerBadge: View = itemView.findViewById(sns.vip.res.R.id.topStreamerBadge)
        val topGifterBadge: ImageView = itemView.findViewById(sns.vip.res.R.id.topGifterBadge)
        val userName: TextView = itemView.findViewById(R.id.sns_scheduled_show_item_username)
        val description: TextView = itemView.findViewById(R.id.sns_scheduled_show_item_description)
        /**
         * Rounded options with a profile icon shown when the photo fails to load.
         */
        val userImageOption = SnsImageLoader.Options.ROUNDED.buildUpon()
            .apply { errorDrawable = sns.common.ui.R.drawable.sns_ic_profile_50 }
            .let { SnsImageLoader.Options(it) }

        init {
            itemView.setOnClickListener {
                // NO_POSITION means the holder is no longer bound, for example during removal, so
                // getItem would fail.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    getItem(bindingAdapterPosition)!!.let {
                        // Flags come from the recorded sets, not from the item's own fields.
                        clickListener.invoke(ScheduledShowState(it, subscribedStates.contains(it.id), favoriteStates.contains(it.streamerId)))
                    }
            }
            edit.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    editClickListener.invoke(getItem(absoluteAdapterPosition)!!)
            }
            rsvpBell.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    getItem(absoluteAdapterPosition)!!.let {
                        // Sends the requested state, the opposite of the recorded subscription;
                        // subscribedStates itself is not changed here.
                        onSubscribeListener.invoke(ScheduledShowState(it, !subscribedStates.contains(it.id), favoriteStates.contains(it.streamerId)))
                    }
            }
            // The start control needs no item, so this listener takes no position check or
            // argument.
            startShow.setOnClickListener { onStartShowListener() }
        }
    }

    class ScheduledShowDiff : DiffUtil.ItemCallback<ScheduledShow>() {
        val oneHour = TimeUnit.HOURS.toMillis(1)

        override fun areItemsTheSame(oldItem: ScheduledShow, newItem: ScheduledShow): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ScheduledShow, newItem: ScheduledShow): Boolean {
            // A show starting less than an hour from now, or already started, is always reported
            // as changed, so its row rebinds and the start/edit choice stays current. E.g. start
            // at now + 30 min: now + 60 min exceeds it, so false.
            if(System.currentTimeMillis() + oneHour > newItem.startTimestamp) return false
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ScheduledShowHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ScheduledShowHolder, so the cast holds.
        val showHolder = holder as ScheduledShowHolder
        // A null item is a placeholder for a page not yet loaded; the row is then left as it was.
        getItem(position)?.let { item ->
            with(showHolder) {
                val date = Date(item.startTimestamp)
                // Only shows with a category that are not today get date and time; others show
                // just the time.
                time.text = if (item.category != null && !DateUtils.isToday(date)) {
                    dateTimeFormatter.format(date)
                } else {
                    val calendar = Calendar.getInstance().apply { timeInMillis = item.startTimestamp }
                    // Exactly 12:00 local time shows the noon string; 12:01 falls through to the
                    // short time format.
                    if (calendar.get(Calendar.HOUR_OF_DAY) == 12 && calendar.get(Calendar.MINUTE) == 0) {
                        showHolder.itemView.resources.getString(R.string.sns_noon)
                    } else {
                        timeFormatter.format(date)
                    }
                }

                if (item.streamerId == currentUserId) {
                    rsvpBell.setVisible(false)
                    // E.g. with a 15-minute lead, a show 10 minutes away gives 600000 < 900000, so
                    // start shows and edit hides; at 20 minutes away edit shows.
                    val isStartAvalible = item.startTimestamp - System.currentTimeMillis() < startButtonTimeInMillis
                    startShow.setVisible(isStartAvalible)
                    edit.setVisible(!isStartAvalible)
                } else {
                    rsvpBell.setVisible(true)
                    // Other viewers get only the bell.
                    Views.setVisible(false, edit, startShow)
                }
                // Checked state comes from the set, so it matches whatever was recorded from any
                // loaded page.
                rsvpBell.isChecked = subscribedStates.contains(item.id)

                title.text = item.title
                // Level 2 selects the favorite background, level 1 the normal one.
                userBackgroundDrawable.level = if (favoriteStates.contains(item.streamerId)) 2 else 1
                imageLoader.loadImage(item.streamerProfilePhotoUrl, userPhoto, userImageOption)
                favorite.setVisible(favoriteStates.contains(item.streamerId))
                liveIndicator.setVisible(item.isLive)
                topStreamerBadge.setVisible(item.isTopStreamer)
                topGifterBadge.setVisible(item.isTopGifter)
                topGifterBadge.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(item.badgeTier))
                // A missing or empty last name leaves just the first name, with no trailing space.
                userName.text = if (item.streamerLastName.isNullOrEmpty()) item.streamerFirstName else "${item.streamerFirstName} ${item.streamerLastName}"
                description.text = item.description
                description.maxLines = descriptionLinesCount
            }
        }
    }

    override fun submitList(pagedList: PagedList<ScheduledShow>?) {
        pagedList?.let {
            // Ids are only ever added, here and as pages load. A list without the flag does not
            // clear an earlier entry.
            recordStates(pagedList, 0, pagedList.size)
            // Each submit replaces the callback, letting the previous list's weak callback be
            // collected. Changed and inserted ranges are recorded as pages load; removals are
            // ignored, so ids stay in the sets.
            loadCallback = object : PagedList.Callback() {
                override fun onChanged(position: Int, count: Int) = recordStates(pagedList, position, count)
                override fun onInserted(position: Int, count: Int) = recordStates(pagedList, position, count)
                override fun onRemoved(position: Int, count: Int) {}
            }.also { pagedList.addWeakCallback(null, it) }
        }
        // The sets are filled before the list reaches the differ, so the first bind already sees
        // the initial page's flags.
        super.submitList(pagedList)
    }

    private fun recordStates(list: PagedList<ScheduledShow>, position: Int, count: Int) {
        // Covers count items from position, e.g. (20, 10) checks indexes 20 to 29; null
        // placeholders are skipped.
        for (i in position until position + count) list[i]?.let {
            if (it.isStreamerFavorite) favoriteStates.add(it.streamerId)
            if (it.subscribed) subscribedStates.add(it.id)
        }
    }
}
