/*
 * A paged RecyclerView adapter that shows blocked users. Each row has an avatar, a name, a
 * selection marker and a label for when the user was blocked, plus optional bouncer and expiration
 * pills. pillInfo turns the pills on or off but affects only rows bound after it is set. A row tap
 * passes the item and its position to clickListener. A bouncer-pill tap passes the bouncer's
 * userId and name to bouncerBadgeClickListener.
 */
package io.wondrous.sns.blockedusers.adapter

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.blockedusers.AbsBlockedUsersViewModel
import io.wondrous.sns.data.model.SnsBlockType
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.inflate
import sns.common.ui.R
import sns.time.formatDurationString
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class BlockedUsersAdapter(
    private val imageLoader: SnsImageLoader,
    private val clickListener: (SnsBlockedUser, Int) -> Unit,
    private val bouncerBadgeClickListener: ((String, String) -> Unit)? = null,
    diffCallback: DiffUtil.ItemCallback<SnsBlockedUser>
) : PagedListAdapter<SnsBlockedUser, RecyclerView.ViewHolder>(diffCallback) {

    inner class BlockedUserViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(sns.core.R.layout.sns_blocked_user_item, false)) {

        val dateView: TextView by viewId(sns.core.R.id.sns_blocked_user_date)
        val usernameView: TextView by viewId(sns.core.R.id.sns_blocked_user_name)
        val selectedView: View by viewId(sns.core.R.id.sns_blocked_user_selected)
        val photoView: ImageView by viewId(sns.core.R.id.sns_blocked_user_photo)
        val bouncerChip: Chip by viewId(sns.core.R.id.sns_blocked_user_bouncer_info)
        val expiresAtChip: TextView by viewId(sns.core.R.id.sns_blocked_user_expires_at_info)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // The position can be NO_POSITION during layout changes, and getItem can return
                // null for an unloaded paged slot, so both cases are ignored.
                if (position != RecyclerView.NO_POSITION) getItem(position)?.let { clickListener(it, position) }
            }
        }
    }

    private companion object {

        /**
         * Uses the rounded style and falls back to the empty round avatar when an image fails to
         * load.
         */
        private val imageOptions = SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED.buildUpon().apply { errorDrawable = R.drawable.sns_empty_avatar_round }
        )
    }

    var pillInfo = AbsBlockedUsersViewModel.PillInfo(false, false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only BlockedUserViewHolder.
        val viewHolder = holder as BlockedUserViewHolder

        // A null item, such as a paging placeholder, skips binding altogether.
        getItem(position)?.let { blockedUser ->
            blockedUser.icon
                .takeIf { !it.isNullOrEmpty() }
                ?.let { imageLoader.loadVideoProfileAvatar(blockedUser.icon, viewHolder.photoView, imageOptions) }
                ?: run { viewHolder.photoView.setImageResource(R.drawable.sns_empty_avatar_round) }

            // An empty or null icon sets the placeholder directly instead of calling the loader.
            viewHolder.usernameView.text = blockedUser.fullName
            viewHolder.selectedView.visibility = if (blockedUser.isSelected) View.VISIBLE else View.GONE

            val blockedAt = blockedUser.blockedAt
            // The cutoff is one calendar month before now. At March 15, for example, a block from
            // February 10 shows the over-a-month text, while one from February 20 shows its
            // formatted date and year.
            val twoMonthsAgo = Calendar.getInstance()
                .apply { add(Calendar.MONTH, -1) }
            if (blockedAt.before(twoMonthsAgo.time)) {
                viewHolder.dateView.text = viewHolder.itemView.resources.getString(sns.core.R.string.sns_blocked_users_blocked_over_month)
            } else {
                viewHolder.dateView.text = viewHolder.itemView.resources.getString(
                    sns.core.R.string.sns_blocked_users_blocked_on,
                    DateUtils.formatDateTime(
                        viewHolder.itemView.context,
                        blockedUser.blockedAt.time,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                    )
                )
            }

            val bouncer = blockedUser.blockType
            // The pill appears only when it is enabled and the block type is Bouncer; any other
            // type hides it.
            if (pillInfo.isBouncerPillEnabled && bouncer is SnsBlockType.Bouncer) {
                viewHolder.bouncerChip.visibility = View.VISIBLE
                // Names longer than 12 characters keep their first 12 and get the ellipsis string
                // appended, so a 15-character name shows 12 plus the ellipsis. A null name gives
                // null text.
                viewHolder.bouncerChip.text =
                    bouncer.name?.let { if (it.length > 12) "${it.substring(0, 12)}${viewHolder.context.getString(R.string.sns_ellipsis)}" else it }

                // Without a badge listener the chip is disabled. With one, it becomes clickable
                // and shows its close icon.
                bouncerBadgeClickListener?.let {
                    viewHolder.bouncerChip.setOnClickListener {
                        bouncerBadgeClickListener(bouncer.userId, bouncer.name!!)
                    }
                    viewHolder.bouncerChip.isEnabled = true
                    viewHolder.bouncerChip.isCloseIconVisible = true
                } ?: run { viewHolder.bouncerChip.isEnabled = false }
            } else {
                viewHolder.bouncerChip.visibility = View.GONE
            }

            val expiresAt = blockedUser.expiresAt
            val today = Date()
            // Only an expiry in the future shows the pill; a null or past expiresAt hides it.
            if (pillInfo.isExpirationPillEnabled && expiresAt != null && expiresAt.time > today.time) {
                viewHolder.expiresAtChip.visibility = View.VISIBLE
                val context = viewHolder.itemView.context
                viewHolder.expiresAtChip.text = expiresAt.time.minus(today.time).let { duration ->
                    val durationFormat = TimeUnit.MILLISECONDS
                    // The first non-null formatDurationString result is used, tried in the order
                    // days, then the leftover hours, then the leftover minutes, with empty text if
                    // none returns a value.
                    formatDurationString(
                        durationFormat.toDays(duration).toInt(),
                        R.plurals.sns_duration_days,
                        context
                    )
                        ?: formatDurationString(
                            durationFormat.toHours(duration)
                                .rem(TimeUnit.DAYS.toHours(1L)).toInt(),
                            R.plurals.sns_duration_hours,
                            context
                        )
                        ?: formatDurationString(
                            durationFormat.toMinutes(duration)
                                .rem(TimeUnit.HOURS.toMinutes(1L)).toInt(),
                            R.plurals.sns_duration_minutes,
                            context
                        )
                        ?: ""
                }
            } else {
                viewHolder.expiresAtChip.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BlockedUserViewHolder(parent)
}
