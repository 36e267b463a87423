/*
 * Builds the popup menu for the activity header and sends the chosen item to the delegate that the
 * adapter holds weakly. The menu resource depends on whether the user owns the activity. An ignore
 * entry is hidden whenever the inflated menu contains one. Delete and report pass the activity id,
 * while ignore passes the id of the activity's profile.
 */
package com.rensavik.android.activity.feeds

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.rensavik.android.R
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityItem
import com.rensavik.android.models.net.response.Activities

class HeaderActivityMenuClickListener(
    private val adapter: ActivityCommentsAdapter,
    private val activityItem: ActivityItem,
    private val activity: Activities.Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The menu anchors to the tapped view, or to the header row when the click carries a null
        // view.
        val popup = PopupMenu(activityItem.itemView.context, v ?: activityItem.itemView)
        popup.inflate(if (activity.isOwnedByMe) R.menu.menu_own_activity else R.menu.menu_others_activity)
        // findItem returns null when the chosen menu has no ignore entry, and the safe call then
        // skips hiding it.
        popup.menu.findItem(R.id.menu_ignore_activity)?.apply { isVisible = false }
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            // Handled items return true even when the delegate is gone; a null item or any other
            // id returns false.
            override fun onMenuItemClick(item: MenuItem?): Boolean =
                when (item?.itemId) {
                    R.id.menu_delete_own_activity -> {
                        adapter.singleActivityDelegateWeakReference.get()?.onDeleteOwnActivityClicked(activity.id)
                        true
                    }
                    R.id.menu_report_activity -> {
                        adapter.singleActivityDelegateWeakReference.get()?.onReportActivityClicked(activity.id)
                        true
                    }
                    R.id.menu_ignore_activity -> {
                        adapter.singleActivityDelegateWeakReference.get()?.onIgnoreActivityClicked(activity.profile!!.id!!)
                        true
                    }
                    else -> false
                }
        })
        popup.show()
    }
}
