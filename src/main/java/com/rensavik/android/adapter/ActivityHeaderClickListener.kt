/*
 * Handles a click on a timeline activity header by showing a popup menu anchored to the clicked
 * view and sending the chosen item to the feed delegate. The menu resource depends on whether the
 * current user owns the activity. For other users' activities, the ignore item is hidden unless
 * the activity is ignorable. Delegate calls go through the adapter's weak reference, so nothing is
 * called once the delegate has been collected.
 */
package com.rensavik.android.adapter

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.rensavik.android.R
import com.rensavik.android.models.net.response.Activities

class ActivityHeaderClickListener(
    private val adapter: TimelineFeedAdapter<*>,
    private val activityItem: TimelineFeedActivityItem,
    private val activity: Activities.Activity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = activityItem.itemView.context
        val menu =
            PopupMenu(context, view).apply {
                inflate(if (activity.isOwnedByMe) R.menu.menu_own_activity else R.menu.menu_others_activity)
                if (!activity.isOwnedByMe) {
                    // Ignore item is only shown when the activity can be ignored
                    this.menu.findItem(R.id.menu_ignore_activity)?.isVisible =
                        activity.isIgnorable
                }
            }
        menu.setOnMenuItemClickListener(
            object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    return when (item.itemId) {
                        R.id.menu_delete_own_activity -> {
                            // Delete and report pass the activity id, while ignore passes the
                            // activity's profile id.
                            adapter.feedDelegateWeakReference.get()?.let {
                                it.onDeleteOwnActivityClicked(
                                    activity.id,
                                )
                            }
                            true
                        }

                        R.id.menu_ignore_activity -> {
                            // Without a profile id this returns false, so the click counts as
                            // unhandled. With one it returns true even when the delegate is gone.
                            activity.profile?.id?.let { id ->
                                adapter.feedDelegateWeakReference.get()?.let {
                                    it.onIgnoreActivityClicked(id)
                                }
                                true
                            } ?: false
                        }

                        R.id.menu_report_activity -> {
                            adapter.feedDelegateWeakReference.get()?.let {
                                it.onReportActivityClicked(
                                    activity.id,
                                )
                            }
                            true
                        }

                        else -> false
                    }
                }
            },
        )
        menu.show()
    }
}
