/*
 * Shows a paged list of past streams, one row per SnsStreamHistoryData with its date, time span,
 * diamond, viewer and new-fan counts, and an optional description and top gifters.
 * PagedListAdapter diffs incoming pages with StreamHistoryDiffItemCallback. onCreateViewHolder
 * inflates each row, and the holder's init attaches click handlers once. Those handlers look up
 * the row's current item at click time and pass it to OnTopGifterClickListener or
 * OnItemsClickListener. onBindViewHolder fills the texts and sets section and divider visibility
 * from each item.
 */
package io.wondrous.sns.streamhistory.history

import android.text.format.DateFormat.getMediumDateFormat
import android.text.format.DateFormat.getTimeFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.viewId
import io.wondrous.sns.data.model.SnsHistoryTopGifter
import io.wondrous.sns.data.model.SnsStreamHistoryData
import io.wondrous.sns.util.extensions.inflate
import java.text.DateFormat
import java.text.NumberFormat
import sns.core.R

class StreamHistoryAdapter(
    val topGifterClickListener: OnTopGifterClickListener,
    val itemsClickListener: OnItemsClickListener
) :
    PagedListAdapter<SnsStreamHistoryData, StreamHistoryAdapter.StreamHistoryViewHolder>(StreamHistoryDiffItemCallback()) {

    override fun onBindViewHolder(holder: StreamHistoryViewHolder, position: Int) {
        // PagedListAdapter gives null for a position whose data is not loaded yet when
        // placeholders are on, and then nothing in the row is bound.
        val item = getItem(position) ?: return
        // The medium date format follows the device locale, built once per holder.
        holder.startDateTextView.text = holder.dateFormatter.format(item.startOfStream)

        // The start and end are formatted with the locale's time format, so a 12- or 24-hour style
        // follows the device setting.
        holder.timePeriodTextView.text = holder.itemView.resources.getString(
            R.string.sns_stream_history_time_period,
            holder.timeFormatter.format(item.startOfStream),
            holder.timeFormatter.format(item.endOfStream)
        )
        // The number formatter adds locale grouping, so 12345 shows as "12,345" in a US locale.
        holder.diamondsTextView.text = holder.numberFormatter.format(item.diamondsCount)
        holder.viewersTextView.text = holder.numberFormatter.format(item.viewersCount)
        holder.newFansTextView.text = holder.numberFormatter.format(item.newFansCount)

        // The divider between description and top gifters is only needed when both are shown
        val hideDivider = item.description.isNullOrEmpty() || item.topGifters.isNullOrEmpty()
        // With description "hi" and no top gifters, hideDivider is true, while isBaseInfoEmpty
        // below is false.
        holder.topGiftersDivider.isGone = hideDivider
        // The base info divider is only needed when something follows the base info
        val isBaseInfoEmpty = item.description.isNullOrEmpty() && item.topGifters.isNullOrEmpty()
        holder.baseInfoDivider.isGone = isBaseInfoEmpty

        // Rows are recycled, so both branches set visibility explicitly; otherwise a previous
        // item's shown or hidden state would carry over.
        if (item.description.isNullOrEmpty()) {
            holder.descriptionHeader.isVisible = false
            holder.descriptionTextView.isVisible = false
        } else {
            holder.descriptionHeader.isVisible = true
            holder.descriptionTextView.isVisible = true
            holder.descriptionTextView.text = item.description
        }

        // Copying to a local lets the isNullOrEmpty check smart-cast the list to non-null for
        // setTopGifters.
        val topGifters = item.topGifters
        if (topGifters.isNullOrEmpty()) {
            holder.topGiftersHeader.isVisible = false
            holder.topGiftersView.isVisible = false
        } else {
            holder.topGiftersHeader.isVisible = true
            holder.topGiftersView.isVisible = true
            holder.topGiftersView.setTopGifters(topGifters)
        }
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamHistoryViewHolder =
        StreamHistoryViewHolder(parent)

    /**
     * Being inner gives the holder access to the adapter's getItem and both listeners.
     */
    inner class StreamHistoryViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.sns_stream_history_item)) {

        val startDateTextView by viewId<TextView>(R.id.sns_stream_history_start_date)
        val timePeriodTextView by viewId<TextView>(R.id.sns_stream_history_time_period)

        val diamondsTextView by viewId<TextView>(R.id.sns_stream_history_diamonds)
        val viewersTextView by viewId<TextView>(R.id.sns_stream_history_viewers)
        val newFansTextView by viewId<TextView>(R.id.sns_stream_history_new_fans)

        val descriptionHeader by viewId<View>(R.id.sns_stream_history_description_header)
        val descriptionTextView by viewId<TextView>(R.id.sns_stream_history_description)
        val topGiftersHeader by viewId<View>(R.id.sns_stream_history_top_gifters_header)
        val topGiftersView by viewId<TopGiftersView>(R.id.sns_stream_history_top_gifters)

        val topGiftersDivider by viewId<View>(R.id.sns_stream_history_top_gifters_divider)
        val baseInfoDivider by viewId<View>(R.id.sns_stream_history_base_info_divider)

        private val diamondsContainer by viewId<View>(R.id.sns_stream_history_diamonds_container)
        private val newFansContainer by viewId<View>(R.id.sns_stream_history_new_fans_container)
        private val viewersContainer by viewId<View>(R.id.sns_stream_history_viewers_container)

        // The formatters are read from the context once per holder and reused for every bind, so
        // locale changes apply only to newly created holders.
        val dateFormatter: DateFormat = getMediumDateFormat(itemView.context)
        val timeFormatter: DateFormat = getTimeFormat(itemView.context)
        val numberFormatter: NumberFormat = NumberFormat.getNumberInstance()

        // The handlers are attached once rather than on each bind. They resolve the item from
        // absoluteAdapterPosition when clicked, so a recycled holder reports the row it currently
        // shows.
        init {
            topGiftersView.run {
                // A gifter click passes the gifter object directly, with no position lookup.
                onTopGifterClickListener = { topGifterClickListener.onTopGifterClick(it) }
                onMoreTopGifterClickListener = onMoreTopGifterClickListener@{
                    // The position is NO_POSITION while the holder is detached from the adapter or
                    // its position is unknown, and the click is then dropped.
                    if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        val item = getItem(absoluteAdapterPosition) ?: return@onMoreTopGifterClickListener
                        topGifterClickListener.onMoreClick(item)
                    }
                }
            }

            diamondsContainer.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(absoluteAdapterPosition) ?: return@setOnClickListener
                    itemsClickListener.onDiamondsClicked(item)
                }
            }

            newFansContainer.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(absoluteAdapterPosition) ?: return@setOnClickListener
                    itemsClickListener.onNewFansClicked(item)
                }
            }

            viewersContainer.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(absoluteAdapterPosition) ?: return@setOnClickListener
                    itemsClickListener.onViewersClicked(item)
                }
            }
        }
    }

    /**
     * Two entries are the same row when broadcastId matches, and the row is rebound only when ==
     * reports a difference.
     */
    class StreamHistoryDiffItemCallback : DiffUtil.ItemCallback<SnsStreamHistoryData>() {
        override fun areItemsTheSame(oldItem: SnsStreamHistoryData, newItem: SnsStreamHistoryData): Boolean =
            oldItem.broadcastId == newItem.broadcastId

        override fun areContentsTheSame(oldItem: SnsStreamHistoryData, newItem: SnsStreamHistoryData): Boolean =
            oldItem == newItem
    }

    /**
     * onMoreClick receives the whole stream record, while onTopGifterClick receives a single
     * gifter.
     */
    interface OnTopGifterClickListener {
        fun onMoreClick(snsStreamHistoryData: SnsStreamHistoryData)
        fun onTopGifterClick(snsTopGifterData: SnsHistoryTopGifter)
    }

    /**
     * Each stat container in a row calls exactly one of these methods.
     */
    interface OnItemsClickListener {
        fun onDiamondsClicked(snsStreamHistoryData: SnsStreamHistoryData)
        fun onNewFansClicked(snsStreamHistoryData: SnsStreamHistoryData)
        fun onViewersClicked(snsStreamHistoryData: SnsStreamHistoryData)
    }
}
