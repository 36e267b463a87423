/*
 * Shows activities as notification rows on top of the timeline feed adapter. Items the base
 * adapter gives view type 0 become notification rows with their own holder, and all other types go
 * back to the base. Binding fills the title, time, thumbnail and first photo, and records the top
 * item through NotificationBellInteractor. Attach and detach start and stop each row's per-second
 * time refresh.
 */
package com.rensavik.android.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rensavik.android.GlideApp
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.features.notifications.NotificationBellInteractor
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.services.ActivitiesDelegate
import com.rensavik.android.views.BezelImageView

class NotificationsAdapter(activitiesDelegate: ActivitiesDelegate, feedDelegate: TimelineFeedAdapter.TimelineFeedDelegate) :
    TimelineFeedAdapter<Void>(activitiesDelegate, feedDelegate) {
  override fun getItemViewType(position: Int): Int {
    var viewType = super.getItemViewType(position)
    // Type 0 from the base adapter is remapped to ITEM_VIEW_TYPE_NOTIFICATION (2); other types
    // pass through unchanged.
    if (viewType == 0) {
      viewType = ITEM_VIEW_TYPE_NOTIFICATION
    }
    return viewType
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (viewType) {
      ITEM_VIEW_TYPE_NOTIFICATION -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_notification, parent, false)
        NotificationViewHolder(view)
      }

      else -> super.onCreateViewHolder(parent, viewType)
    }
  }

  /**
   *  Updates the most recent notification time
   * */
  private fun updateMostRecentNotificationTime(activity: Activities.Activity) {
    // Skipped silently when no current activity is referenced.
    HornetApplication.currentActivityReference?.get()?.let {
      NotificationBellInteractor.setFirstNotification(it, activity)
    }
  }
  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    when (holder.itemViewType) {
      ITEM_VIEW_TYPE_NOTIFICATION -> {
        val item = holder as NotificationViewHolder
        // Assumes each notification-typed position holds an ActivityItem; the cast throws
        // otherwise.
        val model = getItemAt(position) as FeedItem.ActivityItem<Void>
        val activity = model.activity

        // Update most recent notification time
        if (position == 0) {
          // Only the row at position 0 updates the bell, as the most recent notification.
          updateMostRecentNotificationTime(activity)
        }
        bindHeader(item, activity)
      }

      else -> super.onBindViewHolder(holder, position)
    }
  }

  override fun onViewAttachedToWindow(holder: BaseViewHolder) {
    super.onViewAttachedToWindow(holder)
    if (holder.itemViewType == ITEM_VIEW_TYPE_NOTIFICATION) {
      val item = holder as NotificationViewHolder
      // Runs once immediately to refresh the label, then keeps reposting itself each second.
      item.updateTime.run()
    }
  }

  override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    super.onViewDetachedFromWindow(holder)
    if (holder.itemViewType == ITEM_VIEW_TYPE_NOTIFICATION) {
      val item = holder as NotificationViewHolder
      // Stops the refresh loop so detached rows don't keep updating.
      item.handler.removeCallbacks(item.updateTime)
    }
  }

  private fun bindHeader(activityItem: NotificationViewHolder, activity: Activities.Activity) {
    activityItem.titleView.text = activity.title
    // Linkifies the title according to the activity type, using the feed delegate, which must
    // still be reachable.
    TimelineFeedAdapter.markdownLinkifier(
        activity.activityType,
        activityItem.itemView.context,
        feedDelegateWeakReference.get()!!
    ).into(activityItem.titleView)

    // createdAt is stored so the refresh runnable can recompute the label later.
    activityItem.createdAt = activity.createdAt
    activityItem.createdAtView.text = DateUtils.getRelativeTimeSpanString(
        activity.createdAt.toInstant().toEpochMilli(),
        System.currentTimeMillis(),
        0
    )
    // Tapping the row routes the activity's action URL through the delegate, if it is still alive.
    activityItem.itemView.setOnClickListener {
      feedDelegateWeakReference.get()?.onRouterUrlClick(
          activity.action,
          TimelineFeedAdapter.RouterUrlClickKind.Generic(activity.activityType),
          activity.profile
      )
    }

    activityItem.thumbnailView.apply {
      visibility = View.VISIBLE
       
      // Without a thumbnail URL the placeholder drawable is loaded directly; with one, the
      // placeholder also serves as the loading and error image.
      if (activity.thumbnail != null) {
        GlideApp.with(activityItem.itemView.context).load(activity.thumbnail!!.url)
            .placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user)
            .into(activityItem.thumbnailView)
      } else {
        GlideApp.with(activityItem.itemView.context).load(R.drawable.placeholder_user)
            .into(activityItem.thumbnailView)
      }

      (this as? BezelImageView)?.setHornetBadgeVerified((activity.profile?.verificationLevel) ?: 0 > 0)
    }

    // Only the first photo is shown, using its square URL.
    if (activity.photos != null && activity.photos!!.size >= 1) {
      activityItem.thumbnailPhoto.visibility = View.VISIBLE
      GlideApp.with(activityItem.itemView.context).load(activity.photos!![0].photo.squareUrl)
          .placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user)
          .into(activityItem.thumbnailPhoto)
    } else {
      // Clearing cancels any pending load from the row's previous binding before the view is
      // hidden.
      GlideApp.with(activityItem.itemView.context).clear(activityItem.thumbnailPhoto)
      activityItem.thumbnailPhoto.visibility = View.GONE
    }
  }

  companion object {
    private const val ITEM_VIEW_TYPE_NOTIFICATION = 2
  }
}
