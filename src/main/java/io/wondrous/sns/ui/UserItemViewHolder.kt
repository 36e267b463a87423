/*
 * Holds one user row's views and turns its clicks into OnUserClickListener callbacks. Construction
 * looks up the photo, name, info and notification-icon views. It makes this holder the click
 * listener of both the row and the icon, and the long-click listener of the row. onClick chooses
 * the callback by the id of the clicked view, and every callback gets the row's position as read
 * at click time.
 */
package io.wondrous.sns.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.BaseQueueTooltipsHelper
import io.wondrous.sns.SnsImageLoader
import sns.common.ui.R

class UserItemViewHolder(
    userItemView: View,
    val userClickListener: OnUserClickListener,
    val imageLoader: SnsImageLoader,
    val queueTooltipsHelper: BaseQueueTooltipsHelper
) :
    RecyclerView.ViewHolder(userItemView), View.OnClickListener, View.OnLongClickListener {

    val photoView: ImageView = userItemView.findViewById(sns.core.R.id.sns_viewer_profilePhoto)
    val nameView: TextView = userItemView.findViewById(sns.core.R.id.sns_viewer_name)
    val userInfoView: TextView = userItemView.findViewById(sns.core.R.id.sns_viewer_info)
    val notificationIconView: ImageView =
        userItemView.findViewById(sns.core.R.id.sns_viewer_notification_icon)

    val userItemView: View = userItemView
    /**
     * These are the rounded loader options, with the default profile drawable shown when a photo
     * fails to load.
     */
    val imageOptions: SnsImageLoader.Options =
        SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED.buildUpon().apply {
                errorDrawable = R.drawable.sns_ic_default_profile_50
            }
        )

    init {
        notificationIconView.setOnClickListener(this)
        userItemView.setOnClickListener(this)
        userItemView.setOnLongClickListener(this)
    }

    override fun onClick(v: View) {
        // This can be RecyclerView.NO_POSITION (-1) when the holder is no longer tied to an item,
        // and listeners receive it as is.
        val position = bindingAdapterPosition
        when (v.id) {
            // The icon's activated state, which the adapter sets from its app-level push flag, is
            // passed on as whether app notifications are enabled.
            notificationIconView.id -> userClickListener.onUserNotificationIconClicked(
                position, notificationIconView.isActivated
            )
            else -> userClickListener.onUserClicked(position)
        }
    }

    override fun onLongClick(v: View): Boolean {
        // The returned value tells the framework whether the long click was consumed.
        return userClickListener.onUserLongClicked(bindingAdapterPosition)
    }

    /**
     * This is implemented by the screen that owns the list. The tooltip callbacks are fired from
     * the adapter's tooltip listener, not from this holder's clicks.
     */
    interface OnUserClickListener {
        fun onUserClicked(position: Int)
        fun onUserLongClicked(position: Int): Boolean
        fun onUserNotificationIconClicked(position: Int, isAppNotificationsEnabled: Boolean)
        fun onUserNotificationIconTooltipShown()
        fun onUserNotificationIconTooltipHidden(notificationRequestId: String)
    }
}
