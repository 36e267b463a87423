/*
 * Binds one notification activity into a list row and forwards taps to a
 * NotificationActionListener, which may be null, in which case taps do nothing. Each bind stores
 * the activity. Its id keys a process-wide map of local edits (muted and deleted) that every
 * holder shares, so a recorded change survives view recycling and reloaded data. Row clicks, long
 * clicks and avatar taps all go to the listener.
 */
package com.rensavik.android.features.notifications

import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.commons.LinkifyHelper
import com.rensavik.android.features.v8.notifications.AvatarMultiView
import com.rensavik.android.models.net.response.Activities
import com.rensavik.commons.base.HornetViewHolder
import java.util.HashMap

class NotificationViewHolder(
    itemView: View,
    private val notificationListener: NotificationActionListener? = null
) : HornetViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    private val notificationView: FrameLayout = itemView.findViewById(R.id.notification)
    private val avatarMultiView: AvatarMultiView = itemView.findViewById(R.id.avatarMultiView)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val createdAtView: TextView = itemView.findViewById(R.id.created_at)
    private val thumbnailPhoto: ImageView = itemView.findViewById(R.id.thumbnail_photo)
    private val headerText: TextView = itemView.findViewById(R.id.headerText)
    private val spacer: Space = itemView.findViewById(R.id.spacer)

    private var activity: Activities.Activity? = null

    fun bind(activity: Activities.Activity, headerText: String?) {
        this.activity = activity

        val createdAt = activity.createdAt
        // The gap above a section header shows only when there is a header and the row is not
        // first in the adapter, so the list never starts with empty space.
        spacer.isVisible = !(absoluteAdapterPosition == 0 || headerText.isNullOrBlank())

        // The first bind of an id seeds the entry from the activity's own mute flag. Later binds
        // write the stored flag back onto the activity, so a local mute or unmute outlasts fresh
        // data.
        val notificationModification = modifiedNotifications.getOrPut(activity.id) { NotificationModification(muted = activity.isMuted) }
        activity.isMuted = notificationModification.muted

        val isHidden = notificationModification.deleted
        modifiedNotifications[activity.id]?.deleted = isHidden
        // A row whose id is marked deleted stays bound but has its content hidden.
        itemView.findViewById<View>(R.id.notification)?.isVisible = !isHidden


        this.headerText.text = headerText
        this.headerText.isVisible = !headerText.isNullOrBlank()

        titleView.text = activity.title
        LinkifyHelper.linkify(titleView) { url ->
            notificationListener?.onLinkClicked(url)
            true
        }

        createdAtView.text = DateUtils.getRelativeTimeSpanString(createdAt.toInstant().toEpochMilli(), System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_ALL)

        notificationView.setOnClickListener(this)
        notificationView.setOnLongClickListener(this)

        activity.members?.let { members ->
            val profiles = members.map { it.member }
            avatarMultiView.addProfiles(profiles)
            avatarMultiView.setOnClickListener {
                profiles.firstOrNull()?.let {
                    // Only the first member is reported. A member without an id is ignored.
                    notificationListener?.onAvatarClicked(it.id ?: return@let)
                }
            }
        }

        // Null or empty photos both clear any Glide load and hide the thumbnail, so a recycled row
        // cannot show the previous item's photo.
        activity.photos?.let { photos ->
            if (photos.isNotEmpty()) {
                thumbnailPhoto.isVisible = true
                (Glide.with(itemView.context) as GlideRequests).load(photos.first().photo.squareUrl)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(thumbnailPhoto)
            } else {
                (Glide.with(itemView.context) as GlideRequests).clear(thumbnailPhoto)
                thumbnailPhoto.isVisible = false
            }
        } ?: run {
            (Glide.with(itemView.context) as GlideRequests).clear(thumbnailPhoto)
            thumbnailPhoto.isVisible = false
        }
    }

    override fun onClick(view: View?) {
        // Click listeners are attached only in bind, after activity is set, so the assertion holds
        // for any click.
        notificationListener?.onNotificationSelected(activity!!)
    }

    override fun onLongClick(view: View?): Boolean {
        notificationListener?.onNotificationLongClick(activity!!, absoluteAdapterPosition)
        return true
    }

    companion object {

        /**
         * Keyed by activity id. Entries are added on bind and are not removed here.
         */
        val modifiedNotifications = HashMap<String, NotificationModification>()

        data class NotificationModification(
            var deleted: Boolean = false,
            var muted: Boolean = false
        )
    }
}
