/*
 * Binds a paged leaderboard of top fans into RecyclerView rows, each showing an avatar, name,
 * optional location, score, badges, rank and a follow toggle. The adapter holds display settings
 * and a set of user ids whose follow state changed locally, and it passes all of them into
 * FanHolder.bind on every bind. Row taps and checkbox changes go to FanClickedCallback, and the
 * host reports follow changes back through onFollowUpdated, which rebinds the matching rows.
 * Submitting a new list clears those local changes.
 */
package io.wondrous.sns.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.Views
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.battles.topfans.BattleTopFanColors
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.getColor
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import java.text.NumberFormat
import java.util.LinkedHashSet
import java.util.Locale
import sns.core.R
import sns.vip.utils.SnsBadgeTierUtils

class FansAdapter @JvmOverloads constructor(
    val imageLoader: SnsImageLoader,
    val colors: BattleTopFanColors? = null,
    private val callback: FanClickedCallback
) : PagedListAdapter<SnsTopFansLeaderboardViewer, RecyclerView.ViewHolder>(FanViewerDiffItemCallback()) {

    /**
     * Compared with each row's objectId so the follow toggle is hidden on the viewer's own row.
     */
    var currentUserId: String? = null
    var isFollowEnabled = false
    /**
     * Holds the tmgUserIds whose follow state has flipped an odd number of times since the last
     * submitList. bind shows these users with the inverse of their loaded relation.
     */
    private val changedFollowUserIdSet = LinkedHashSet<String>()
    /**
     * Fixed to the default locale when the adapter is created, so under a US locale a score of
     * 12345 is shown as 12,345.
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    var showLocation = true

    /**
     * Each bind reads the adapter's current flags and set, so changing showLocation,
     * isFollowEnabled or currentUserId affects only rows that are bound after the change.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as FanHolder).bind(
            getItem(position)!!, position, showLocation, isFollowEnabled, imageLoader,
            changedFollowUserIdSet, currentUserId, numberFormat
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.sns_video_viewer_item, parent, false)
            .let { FanHolder(it, callback) }

    fun onFollowUpdated(userId: String) {
        if (!changedFollowUserIdSet.add(userId)) {
            // A second update for the same user toggles it back to its original state
            changedFollowUserIdSet.remove(userId)
        }
        // Rows are matched on tmgUserId, and each match is notified so bind recomputes its
        // checkbox from the updated set. Nothing happens when no list has been submitted.
        currentList?.forEachIndexed { index, viewer ->
            if (viewer.userDetails.tmgUserId == userId) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Clearing the set first means the new list's loaded relations are shown as they are, with no
     * inversion left over from earlier local changes.
     */
    override fun submitList(pagedList: PagedList<SnsTopFansLeaderboardViewer>?) {
        changedFollowUserIdSet.clear()
        super.submitList(pagedList)
    }

    inner class FanHolder(view: View, callback: FanClickedCallback) : RecyclerView.ViewHolder(view) {

        private val avatarImageView: ImageView by viewId(R.id.sns_viewer_profilePhoto)
        private val nameTextView: TextView by viewId(R.id.sns_viewer_name)
        private val positionImageView: ImageView by viewId(R.id.sns_viewer_trophyIcon)
        val positionTextView: TextView by viewId(R.id.sns_viewer_rankIcon)
        private val diamondsTextView: TextView by viewId(R.id.sns_viewer_diamondCount)
        private val userInfoTextView: TextView by viewId(R.id.sns_viewer_info)
        private val userTopStreamerBadgeView: ImageView by viewId(R.id.sns_viewer_top_streamer_badge)
        private val userTopGifterBadgeView: ImageView by viewId(R.id.sns_viewer_top_gifter_badge)
        private val subsBadgeView: ImageView by viewId(R.id.sns_viewer_subs_badge)
        val followView: CheckBox by viewId(R.id.sns_viewer_checkbox)

        /**
         * Set at the start of each bind and read by the row click and checkbox listeners, so both
         * act on the user currently bound to this holder.
         */
        lateinit var userDetails: SnsUserDetails

        private val imageOptions = SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED.buildUpon().apply {
                errorDrawable = sns.common.ui.R.drawable.sns_ic_default_profile_50
            }
        )

        init {
            itemView.setOnClickListener { callback.onFanRowClicked(userDetails) }
        }

        /**
         * A single listener per holder, which bind detaches and then reattaches around its own
         * isChecked changes.
         */
        private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            callback.onFollowClicked(userDetails.tmgUserId, isChecked)
        }

        fun bind(
            item: SnsTopFansLeaderboardViewer,
            position: Int,
            showLocation: Boolean,
            followEnabled: Boolean,
            imageLoader: SnsImageLoader,
            changedFollowUid: Set<String>,
            currentUserId: String?,
            numberFormat: NumberFormat
        ) {
            val user = item.userDetails
            userDetails = user
            val profilePicSquare = user.profilePicSquare
            Users.loadProfilePhoto(profilePicSquare, imageLoader, avatarImageView, imageOptions)
            nameTextView.text = user.fullName
            if (showLocation) {
                userInfoTextView.setTextOrHideIfEmpty(Users.formatUserLocation(user))
            } else {
                userInfoTextView.isVisible = false
            }
            diamondsTextView.isVisible = true
            diamondsTextView.text = numberFormat.format(item.score)
            userTopStreamerBadgeView.isVisible = user.isTopStreamer
            userTopGifterBadgeView.isVisible = user.isTopGifter
            if (user.isTopGifter) {
                userTopGifterBadgeView.setImageResource(
                    SnsBadgeTierUtils.getTopGifterBadgeIcon(user.badgeTier)
                )
            }
            // The first three positions (0, 1, 2) pick a trophy by image level. From position 3
            // on, the rank is shown as text one higher, so position 3 shows 4.
            if (position <= 2) {
                positionImageView.setImageLevel(position)
                positionTextView.isVisible = false
                positionImageView.isVisible = true
            } else {
                positionImageView.isVisible = false
                positionTextView.isVisible = true
                positionTextView.text = (position + 1).toString()
                // Custom rank colors are applied only when colors was given.
                colors?.run {
                    positionTextView.setTextColor(this@FanHolder.getColor(textColor))
                    positionTextView.backgroundTintList =
                        ColorStateList.valueOf(this@FanHolder.getColor(backgroundColor))
                }
            }

            // The toggle is hidden on the viewer's own row and whenever following is disabled. The
            // setup below still runs on the hidden own row as long as following is enabled.
            followView.isVisible = followEnabled && user.objectId != currentUserId
            if (followEnabled) {
                val followed = user.relations.following
                followView.setButtonDrawable(R.drawable.sns_list_follow_toggle)
                followView.setBackgroundColor(Color.TRANSPARENT)
                // The listener is removed before isChecked is set so that this programmatic change
                // on a recycled row does not report a follow click to the callback.
                followView.setOnCheckedChangeListener(null)
                // Users toggled locally since the list was loaded show the inverse of the loaded state
                followView.isChecked =
                    changedFollowUid.firstOrNull { it == user.tmgUserId }?.run { !followed } ?: followed
                followView.setOnCheckedChangeListener(checkedListener)
            }
            // Asks for a badge URL at size 16. The badge view is shown only when a URL comes back,
            // but the image loader is called in both cases.
            item.subBadgeImageUrl(16)
                .let {
                    Views.setVisible(it != null, subsBadgeView)
                    imageLoader.loadImage(it, subsBadgeView)
                }
        }
    }

    /**
     * Rows are matched by networkUserId, while follow changes are matched by tmgUserId.
     */
    class FanViewerDiffItemCallback : DiffUtil.ItemCallback<SnsTopFansLeaderboardViewer>() {
        override fun areItemsTheSame(
            oldItem: SnsTopFansLeaderboardViewer,
            newItem: SnsTopFansLeaderboardViewer
        ) = oldItem.userDetails.networkUserId == newItem.userDetails.networkUserId

        /**
         * Only the photo, name and score count as changed content, so a change limited to
         * location, badges or relations does not rebind the row through the diff.
         */
        override fun areContentsTheSame(
            oldItem: SnsTopFansLeaderboardViewer,
            newItem: SnsTopFansLeaderboardViewer
        ) = with(oldItem.userDetails) {
            profilePicSquare == newItem.userDetails.profilePicSquare &&
                    fullName == newItem.userDetails.fullName &&
                    oldItem.score == newItem.score
        }
    }

    /**
     * onFollowClicked receives the new checked state as isFollowed, and only for user taps,
     * because bind detaches the listener while it sets the state.
     */
    interface FanClickedCallback {
        fun onFanRowClicked(userDetails: SnsUserDetails)
        fun onFollowClicked(userId: String, isFollowed: Boolean)
    }

    companion object {

    }
}
