/*
 * Pages notification activities into a list split into time sections: today, yesterday, past week,
 * past month and earlier. A row's section comes from comparing its creation time with fixed
 * boundaries. A row is a header unless its time falls after the boundary of the previous row's
 * section. Both view types share one holder and layout; a header row just gets its section title
 * passed to bind.
 */
package com.rensavik.android.features.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.models.net.response.Activities
import io.wondrous.sns.util.extensions.context
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class NotificationsAdapter(
    private val notificationListener: NotificationActionListener? = null
) : PagingDataAdapter<Activities.Activity, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Activities.Activity>() {
        /**
         * Contents are compared by equality, so an item whose fields change under the same id is
         * rebound by the diff.
         */
        override fun areContentsTheSame(
            oldItem: Activities.Activity,
            newItem: Activities.Activity
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: Activities.Activity,
            newItem: Activities.Activity
        ): Boolean = oldItem.id == newItem.id
    }
) {

    // Boundaries run newest first and are fixed when the adapter is built, so a long-lived adapter
    // keeps the day it was made. The last boundary is a far-past floor that catches any remaining
    // time.
    private val intervals = listOf(
        ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS),
        ZonedDateTime.now().minusDays(1).truncatedTo(ChronoUnit.DAYS),
        ZonedDateTime.now().minusDays(7),
        ZonedDateTime.now().minusDays(30),
        ZonedDateTime.ofLocal(LocalDateTime.of(LocalDate.of(1, 1, 1), LocalTime.of(1, 1, 1, 1)), ZoneId.systemDefault(), null)
    )

    private val intervalTitles = listOf(
        R.string.notifications_time_today,
        R.string.notifications_time_yesterday,
        R.string.notifications_time_week,
        R.string.notifications_time_month,
        R.string.notifications_time_earlier
    )

    private fun getItemIntervalBucket(position: Int): Int? {
        if (position in 0..itemCount) {
            val maybeTime = getItem(position)?.createdAt
            if (maybeTime != null) {
                // The bucket is the first boundary the time is after. A time three days ago is not
                // after today's or yesterday's midnight but is after now minus seven days, giving
                // index 2.
                return intervals.withIndex().firstOrNull {
                        interval -> maybeTime.isAfter(interval.value)
                }?.index
            }
        }
        return null
    }

    override fun getItemViewType(position: Int): Int {

        // For the first row the previous position is -1, which yields no bucket and so a header.
        val intervalIndex = getItemIntervalBucket(position - 1)

        if (intervalIndex != null) {
            val maybeTime = getItem(position)?.createdAt
            // an item in the same interval as the previous one needs no header
            if (maybeTime != null && maybeTime.isAfter(intervals[intervalIndex])) {
                return NotificationViewHolderType.DEFAULT.type
            }

            return NotificationViewHolderType.HEADER.type
        } else {
            return NotificationViewHolderType.HEADER.type
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a NotificationViewHolder for every view
        // type.
        holder as NotificationViewHolder

        // A null item, such as a paging placeholder, leaves the holder unbound.
        getItem(position)?.let { activity ->
            if (getItemViewType(position) == NotificationViewHolderType.HEADER.type) {
                val headerText = getItemIntervalBucket(position)?.let { holder.context.getString(intervalTitles[it]) }
                holder.bind(activity, headerText)
            } else {
                holder.bind(activity, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false),
            notificationListener
        )
    }

    companion object {
        enum class NotificationViewHolderType(val type: Int) {
            DEFAULT(0),
            HEADER(1)
        }
    }
}
