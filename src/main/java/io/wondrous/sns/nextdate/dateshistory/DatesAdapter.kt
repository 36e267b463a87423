/*
 * Paged RecyclerView adapter that shows each date as a row with a photo, a name, and an age,
 * gender and location line shaped by renderConfig. Row taps, long presses and video button taps go
 * to the OnItemClickListener. The isDeleteDateEnabled and isVideoCallEnabled flags decide whether
 * long press and the video button do anything. DateDiffItemCallback matches rows by user id when a
 * new page list is diffed.
 */
package io.wondrous.sns.nextdate.dateshistory

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.Views
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsDateData
import io.wondrous.sns.data.model.SnsDateUser
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.inflate
import sns.common.ui.R

class DatesAdapter(
    private val imageLoader: SnsImageLoader,
    private val clickListener: OnItemClickListener
) : PagedListAdapter<SnsDateData, DatesAdapter.UserItemViewHolder>(DateDiffItemCallback()) {

    /**
     * Photos load rounded and show the empty avatar if loading fails. Rows without a photo use the
     * same drawable.
     */
    private val options = SnsImageLoader.Options(
        SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            errorDrawable = R.drawable.sns_empty_avatar_round
        }
    )
    /**
     * All four display flags start false until the screen assigns a config. Rows bound earlier
     * pick up a new value only when they are rebound.
     */
    var renderConfig = UserRenderConfig(false, false, false, false)
    var isDeleteDateEnabled = false
    var isVideoCallEnabled = false

    override fun onBindViewHolder(holder: UserItemViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholder positions that are not loaded yet. Such a row keeps
        // whatever it showed before.
        if (item != null) {
            val userInfo = item.userInfo
            holder.fullNameTextView.text = userInfo.fullName
            holder.informationTextView.text = Users.formatAgeGenderLocation(
                holder.itemView.context, userInfo.age, userInfo.gender,
                userInfo.location.city, userInfo.location.state, userInfo.location.country,
                renderConfig.showGender, renderConfig.showLocation, renderConfig.showAge,
                renderConfig.hideIfNotEnoughData
            )
            // Visibility is set on every bind because holders are recycled between rows.
            Views.setVisible(isVideoCallEnabled, holder.videoButton)
            val photo = userInfo.photo
            // A null or empty photo falls back to the placeholder, replacing any image left over
            // from a recycled row.
            if (!photo.isNullOrEmpty()) {
                imageLoader.loadImage(photo, holder.photoImageView, options)
            } else {
                holder.photoImageView.setImageResource(R.drawable.sns_empty_avatar_round)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserItemViewHolder = UserItemViewHolder(parent)

    inner class UserItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(false, sns.core.R.layout.sns_next_date_user_item_view)) {
        val photoImageView by viewId<ImageView>(sns.core.R.id.sns_next_date_user_photo)
        val fullNameTextView by viewId<TextView>(sns.core.R.id.sns_next_date_user_name)
        val informationTextView by viewId<TextView>(sns.core.R.id.sns_next_date_user_information)
        val videoButton by viewId<ImageView>(sns.core.R.id.sns_next_date_video_button)

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or re-laid out.
                // Clicks in that state are ignored.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    getItem(absoluteAdapterPosition)?.userInfo?.let(clickListener::onItemClicked)
                }
            }
            itemView.setOnLongClickListener {
                // Long press passes the whole SnsDateData, while the other two callbacks get only
                // userInfo.
                if (isDeleteDateEnabled && absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    getItem(absoluteAdapterPosition)?.let(clickListener::onItemLongClicked)
                    // The long click is consumed only when deleting dates is enabled and the row has a valid position.
                    true
                } else {
                    false
                }
            }
            // The listener is attached even when the button is hidden. A hidden view receives no
            // taps.
            videoButton.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    getItem(absoluteAdapterPosition)?.userInfo?.let(clickListener::onVideoButtonClicked)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(userInfo: SnsDateUser)

        fun onItemLongClicked(data: SnsDateData)

        fun onVideoButtonClicked(userInfo: SnsDateUser)
    }

    class DateDiffItemCallback : DiffUtil.ItemCallback<SnsDateData>() {
        /**
         * Two entries for the same user id count as the same row, whatever their other fields are.
         */
        override fun areItemsTheSame(oldItem: SnsDateData, newItem: SnsDateData): Boolean =
            oldItem.userInfo.userId == newItem.userInfo.userId
        /**
         * Content equality uses SnsDateData's equals. A change it does not detect leaves the old
         * row on screen.
         */
        override fun areContentsTheSame(oldItem: SnsDateData, newItem: SnsDateData): Boolean =
            oldItem == newItem
    }
}
