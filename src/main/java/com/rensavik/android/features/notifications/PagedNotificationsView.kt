package com.rensavik.android.features.notifications

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.R
import com.rensavik.android.activity.FullScreenImageActivity_
import com.rensavik.android.fragments.activity.NotificationsView
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Photo
import com.rensavik.commons.extensions.getAlertDialogBuilder

/**
 * The feed view's hooks on a notifications fragment whose paging list loads and shows its pages
 * itself. Implemented by the notifications fragments (the dialog and photo screen start from the
 * fragment).
 */
interface PagedNotificationsView : NotificationsView {
    val refreshLayout: SwipeRefreshLayout
    val newNotificationsButton: View?
    val pagedAdapter: RecyclerView.Adapter<*>?

    /** Reloads the pager. */
    fun reloadPages()

    override fun showNewNotificationsButton() {
        newNotificationsButton?.visibility = View.VISIBLE
    }

    override fun hideNewNotificationsButton() {
        newNotificationsButton?.visibility = View.GONE
    }

    /** The load-state footer ends the list, so only the refresh indicator stops. */
    override fun onReachedEndOfFeed() {
        refreshLayout.isRefreshing = false
    }

    override fun setRefreshingIndicator(refreshing: Boolean) {
        refreshLayout.isRefreshing = refreshing
    }

    /** The pages come from the pager; new activities are picked up by reloading it. */
    override fun addActivities(activities: List<Activities.Activity>) {
        if (activities.isNotEmpty()) reloadPages()
    }

    /** A removed notification is hidden in place, as a delete hides it. */
    override fun removeActivity(activityId: String) {
        NotificationViewHolder.modifiedNotifications[activityId]?.deleted = true
        pagedAdapter?.notifyDataSetChanged()
    }

    override fun clearActivities() {
        reloadPages()
    }

    override fun getDisplayedActivitiesCount(): Int = pagedAdapter?.itemCount ?: 0

    /** The pager's page size. */
    override val perPage: Int
        get() = 10

    override fun showRetryFeedLoadDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        (this as Fragment).activity?.let {
            getAlertDialogBuilder(it)
                .setMessage(R.string.profile_notifications_failed_to_load)
                .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                .setOnCancelListener { cancelCallback() }
                .show()
        }
    }

    override fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?) {
        FullScreenImageActivity_.intent(this as Fragment).url(photo.fullLargeUrl)
            .apply { if (member != null) username(member.username) }
            .start()
    }
}
