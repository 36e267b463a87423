/*
 * Feeds paged notification activities into a RecyclerView, with an optional push banner as row 0,
 * and groups rows under time headings. When the banner is on, adapter positions are one ahead of
 * paged-item indexes. getItemViewType marks a row as a header when it leaves the bucket of the row
 * above, and onBindViewHolder passes that bucket's title to the holder. Local delete and mute
 * edits sit in NotificationViewHolder's shared modifiedNotifications map.
 */
package com.rensavik.android.features.notifications.revamped

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R
import com.rensavik.android.features.notifications.NotificationActionListener
import com.rensavik.android.features.notifications.NotificationViewHolder
import com.rensavik.android.features.v8.utils.composeForRecyclerView
import com.rensavik.android.models.net.response.Activities
import com.rensavik.commons.base.HornetViewHolder

import io.wondrous.sns.util.extensions.context

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class NotificationsAdapter(
    var hasPushedNotificationsBanner: Boolean = false,
    private val notificationListener: NotificationActionListener? = null
) : PagingDataAdapter<Activities.Activity, HornetViewHolder>(object : DiffUtil.ItemCallback<Activities.Activity>() {
    /**
     * Items are matched by id, and contents are compared by equality, so an item whose fields
     * change under the same id is rebound by the diff.
     */
    override fun areItemsTheSame(oldItem: Activities.Activity, newItem: Activities.Activity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Activities.Activity, newItem: Activities.Activity): Boolean {
        return oldItem == newItem
    }
}) {
    // Start of each time bucket, newest first: today, yesterday, last week, last month, earlier.
    private val intervals: List<ZonedDateTime> = listOf(
        ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS),
        ZonedDateTime.now().minusDays(1L).truncatedTo(ChronoUnit.DAYS),
        ZonedDateTime.now().minusDays(7L),
        ZonedDateTime.now().minusDays(30L),
        ZonedDateTime.ofLocal(LocalDateTime.of(LocalDate.of(1, 1, 1), LocalTime.of(1, 1, 1, 1)), ZoneId.systemDefault(), null)
    )
    // Index-aligned with intervals, so a bucket index picks its heading here.
    private val intervalTitles: List<Int> = listOf(
        R.string.notifications_time_today,
        R.string.notifications_time_yesterday,
        R.string.notifications_time_week,
        R.string.notifications_time_month,
        R.string.notifications_time_earlier
    )

    // Reloads the paged data, drops every local delete and mute edit, and rebinds all rows so none
    // still shows a stale edit.
    fun clearAndRefresh() {
        refresh()
        NotificationViewHolder.modifiedNotifications.clear()
        notifyDataSetChanged()
    }

    // Undoes a failed delete by unsetting the locally recorded deleted flag, then rebinds the row
    // at this adapter position, even when no edit was recorded.
    fun deleteNotificationFailed(position: Int, notificationId: String) {
        val modifiedNotification = NotificationViewHolder.modifiedNotifications[notificationId]
        if (modifiedNotification != null) {
            modifiedNotification.deleted = false
        }
        notifyItemChanged(position)
    }

    // shouldBeMuted is the state the row must show after the failure; it is written into the local
    // edit before the row is rebound.
    fun muteNotificationFailed(position: Int, notificationId: String, shouldBeMuted: Boolean) {
        val modifiedNotification = NotificationViewHolder.modifiedNotifications[notificationId]
        if (modifiedNotification != null) {
            modifiedNotification.muted = shouldBeMuted
        }
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + (if (hasPushedNotificationsBanner) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        if (hasPushedNotificationsBanner && position == 0) {
            return NotificationViewHolderType.PUSH_BANNER.type
        }
        // Example: the previous item from yesterday 15:00 is in bucket 1 (yesterday's midnight). A
        // current item from yesterday 09:00 is after that start, so it is DEFAULT; one from three
        // days ago is not, so it is HEADER.
        val itemPosition = position - (if (hasPushedNotificationsBanner) 1 else 0)
        val previousBucket = getItemIntervalBucket(itemPosition - 1)
        if (previousBucket != null) {
            val createdAt = getItem(itemPosition)?.createdAt
            return if (createdAt != null && createdAt.isAfter(intervals[previousBucket])) {
                NotificationViewHolderType.DEFAULT.type
            } else {
                NotificationViewHolderType.HEADER.type
            }
        }
        // Reached for the first item, whose previous index is -1, and when the previous item has
        // no bucket, such as an unloaded placeholder.
        return NotificationViewHolderType.HEADER.type
    }

    // Returns the index of the first bucket start the item is strictly after; since the starts run
    // newest first, this is the newest bucket holding it. Returns null for a negative position, a
    // missing item, or a time after no start. The starts are computed once at construction: today
    // and yesterday begin at midnight, while week and month keep the time of day.
    private fun getItemIntervalBucket(position: Int): Int? {
        if (position < 0 || position > itemCount) {
            return null
        }
        val createdAt = getItem(position)?.createdAt ?: return null
        val index = intervals.indexOfFirst { createdAt.isAfter(it) }
        return if (index != -1) index else null
    }

    override fun onBindViewHolder(holder: HornetViewHolder, position: Int) {
        if (holder is ComposeViewHolder) {
            holder.composeView.composeForRecyclerView(ComposableSingletonsNotificationsAdapterKt.pushBanner)
            return
        }
        if (holder is NotificationViewHolder) {
            val itemOffset = if (hasPushedNotificationsBanner) position - 1 else position
            // A placeholder not yet loaded gives null, and the holder is then left as it is.
            val activity = getItem(itemOffset) ?: return
            // A header row gets its bucket's title; a null bucket gives a null title, the same as
            // a plain row.
            if (getItemViewType(position) == NotificationViewHolderType.HEADER.type) {
                val bucket = getItemIntervalBucket(itemOffset)
                holder.bind(activity, bucket?.let { holder.context.getString(intervalTitles[it]) })
                return
            }
            holder.bind(activity, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HornetViewHolder {
        if (viewType == NotificationViewHolderType.PUSH_BANNER.type) {
            val composeView = ComposeView(parent.context)
            composeView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ComposeViewHolder(composeView)
        }
        // Header and default rows share this layout and differ only in the title passed to bind.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        return NotificationViewHolder(view, notificationListener)
    }

    companion object {
        /**
         * These numbers are the view types that getItemViewType returns and onCreateViewHolder
         * switches on.
         */
        enum class NotificationViewHolderType(val type: Int) {
            DEFAULT(0),
            HEADER(1),
            PUSH_BANNER(2)
        }
    }
}
