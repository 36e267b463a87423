/*
 * Shows a list of Milestone records as history rows with the sender's photo, name, milestone value
 * and date. RecyclerListAdapter takes a factory from AsyncDifferAdapterDelegate, built from the
 * item callback below, to compare old and new lists when a list is submitted. Each new view holder
 * gets the inflated row layout, the shared image loader and the click listener. A click on a row
 * passes the bound sender's tmgUserId, which may be null, to that listener.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneUtils
import io.wondrous.sns.data.model.milestone.Milestone
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.inflate

import sns.common.ui.R

class DiamondMilestonesHistoryAdapter(
    val imageLoader: SnsImageLoader,
    val onUserClickListener: OnUserClickListener
) : RecyclerListAdapter<Milestone, DiamondMilestonesHistoryAdapter.DiamondMilestonesHistoryViewHolder>(
    AsyncDifferAdapterDelegate.createFactory(
        DiamondMilestonesHistoryAdapter.DiamondMilestoneDiffItemCallback()
    )
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiamondMilestonesHistoryViewHolder {
        return DiamondMilestonesHistoryViewHolder(
            parent.inflate(sns.core.R.layout.sns_milestones_history_item, false),
            imageLoader,
            onUserClickListener
        )
    }

    class DiamondMilestoneDiffItemCallback : DiffUtil.ItemCallback<Milestone>() {

        /**
         * Rows are matched by milestoneValue alone, so two milestones with the same value count as
         * one item when the differ compares lists.
         */
        override fun areItemsTheSame(oldItem: Milestone, newItem: Milestone): Boolean {
            return oldItem.milestoneValue == newItem.milestoneValue
        }

        /**
         * Uses Milestone's equals, so any difference it detects makes a matched row rebind.
         */
        override fun areContentsTheSame(oldItem: Milestone, newItem: Milestone): Boolean {
            return oldItem == newItem
        }
    }

    class DiamondMilestonesHistoryViewHolder(
        private val view: View,
        private val imageLoader: SnsImageLoader,
        private val listener: OnUserClickListener
    ) : RecyclerListViewHolder<Milestone>(view) {

        private val userPhotoView: ImageView = view.findViewById(sns.core.R.id.sns_milestone_history_photo)
        private val userNameView: TextView = view.findViewById(sns.core.R.id.sns_milestone_history_username)
        private val milestoneValueView: TextView = view.findViewById(sns.core.R.id.sns_milestone_history_value)
        private val dateView: TextView = view.findViewById(sns.core.R.id.sns_milestone_history_date)

        /**
         * The item is read when the click happens, not when the listener is set. The listener gets
         * the sender of the row bound at that moment, or null if no item is bound or it has no
         * sender profile.
         */
        init {
            itemView.setOnClickListener {
                listener.invoke(item?.senderProfile?.tmgUserId)
            }
        }

        /**
         * Numeric date that includes the year, with no time of day.
         */
        private val formatFlags = DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_YEAR

        override fun bind(item: Milestone, position: Int, items: List<Any>) {
            super.bind(item, position, items)

            // Falls back to the not-available string when the sender profile or its full name is
            // null.
            userNameView.text = item.senderProfile?.fullName ?: context.resources.getText(sns.core.R.string.sns_not_available)
            milestoneValueView.text = DiamondMilestoneUtils.milestoneValueToText(
                view.context,
                item.milestoneValue,
                false
            )
            // formatDateTime reads the value as epoch milliseconds, so item.date is widened to
            // Long first.
            dateView.text = DateUtils.formatDateTime(
                itemView.context,
                item.date.toLong(),
                formatFlags
            )
            // Rows with a square profile picture load it rounded. All other rows show the default
            // profile drawable directly.
            val image = item.senderProfile?.profilePicSquare
            if (image != null) {
                imageLoader.loadImage(image, userPhotoView, USER_IMAGE_OPTIONS)
            } else {
                imageLoader.loadImage(userPhotoView, R.drawable.sns_ic_default_profile_38dp)
            }
        }
    }

    companion object {
        /**
         * Rounded options with the default profile drawable as the error image, so a failed load
         * looks the same as a missing photo.
         */
        private val USER_IMAGE_OPTIONS = SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED.buildUpon().apply { errorDrawable = R.drawable.sns_ic_default_profile_38dp }
        )
    }

}
